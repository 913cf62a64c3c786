/*
 * Registry exception for relation conflicts: one constructor packs the existing type, existing
 * target and new type into details under operation "validateNoConflict", and the other forwards
 * all fields as given.
 */
package cn.pridatra.utils.library.Registry.exceptions;

import java.util.Map;

public class RelationConflictException extends RegistryException {
    private static Map<String, Object> buildConflictDetails(
            String existingType, String existingTarget, String newType) {
        // Map.ofEntries builds an immutable map, and Map.entry throws NullPointerException on a
        // null value, so all three arguments must be non-null.
        return Map.ofEntries(
                Map.entry("existingType", existingType),
                Map.entry("existingTarget", existingTarget),
                Map.entry("newType", newType)
        );
    }

    public RelationConflictException(String message, String key,
                                     String existingType, String existingTarget, String newType) {
        super(message, key, null, null, "validateNoConflict", buildConflictDetails(existingType, existingTarget, newType));
    }

    public RelationConflictException(String message, String key, String expected, String actual, String operation, Map details) {
        super(message, key, expected, actual, operation, details);
    }
}
