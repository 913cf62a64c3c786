/*
 * Abstract unchecked base for every registry exception here, storing a key, expected and actual
 * values, an operation name and a details map alongside the message. It renders them in a fixed
 * toString that subclasses cannot override, so subclasses only choose which fields to fill.
 */
package cn.pridatra.utils.library.Registry.exceptions;

import java.util.HashMap;
import java.util.Map;

public abstract class RegistryException extends RuntimeException {
    private final String key;
    private final String expected;
    private final String actual;
    private final String operation;
    /**
     * Never null once constructed, because the constructor substitutes an empty HashMap; a
     * supplied map is kept by reference, not copied.
     */
    private final Map<String, Object> details;

    public RegistryException(String message, String key, String expected, String actual, String operation, Map Details) {
        super(message);
        this.key = key;
        this.expected = expected;
        this.actual = actual;
        this.operation = operation;
        this.details = Details == null ? new HashMap<>() : Details;
    }

    @Override
    public final String toString() {
            // Starts with the runtime subclass name, so each subclass gets its own label without
            // overriding this final method.
            StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
            sb.append(" {");
            // Tracks whether any field has been written yet, so ", " goes only between fields and
            // never before the first; key "a" and operation "get" alone give "{key=a,
            // operation=get}".
            boolean first = true;
            if (key != null) {
                sb.append("key=").append(key);
                first = false;
            }
            if (operation != null) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append("operation=").append(operation);
                first = false;
            }
            if (expected != null) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append("expected=").append(expected);
                first = false;
            }
            if (actual != null) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append("actual=").append(actual);
                first = false;
            }
            // An empty details map is left out entirely instead of printing as {}.
            if (details != null && !details.isEmpty()) {
                if (!first) {
                    sb.append(", ");
                }
                sb.append("details=").append(details);
            }
            sb.append("}");
            sb.append("\n  Message: ").append(this.getMessage());
            // Only the cause's simple class name and message are appended, not its stack trace.
            if (this.getCause() != null) {
                sb.append("\n  Cause: ")
                        .append(this.getCause().getClass().getSimpleName())
                        .append(": ")
                        .append(this.getCause().getMessage());
            }
            return sb.toString();
    }
}
