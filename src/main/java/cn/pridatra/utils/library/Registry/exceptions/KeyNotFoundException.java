/*
 * Registry exception recording a message, key and caller-chosen operation, leaving expected,
 * actual and details empty.
 */
package cn.pridatra.utils.library.Registry.exceptions;

public class KeyNotFoundException extends RegistryException {
    public KeyNotFoundException(String message, String key, String operation) {
        super(message, key, null, null, operation, null);
    }
}
