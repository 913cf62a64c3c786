/*
 * Registry exception whose single constructor forwards all six context fields, the details map
 * included, to the shared base as given.
 */
package cn.pridatra.utils.library.Registry.exceptions;

import java.util.Map;

public class VersionMismatchException extends RegistryException {
    public VersionMismatchException(String message, String key, String expected, String actual, String operation, Map details) {
        super(message, key, expected, actual, operation, details);
    }
}
