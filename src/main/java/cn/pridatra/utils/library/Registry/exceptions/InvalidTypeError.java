/*
 * Registry exception carrying only a message and key, always tagged with operation "set".
 */
package cn.pridatra.utils.library.Registry.exceptions;

public class InvalidTypeError extends RegistryException {
    public InvalidTypeError(String message, String key) {
        super(message, key, null, null, "set", null);
    }
}
