/*
 * A checked exception for a config field whose value has the wrong type. It keeps the field name,
 * expected type and detail text, and builds its message from them.
 */
package io.elmelix.mio.config;

public class ConfigParseException extends Exception {

    private final int lineNumber;
    private final int columnNumber;
    private final String fieldName;
    private final String fieldType;
    private final String expectedType;
    private final String message;

    public ConfigParseException(String fieldName, String expectedType, String message) {
        super(buildMessage(fieldName, expectedType, message));
        // This constructor knows no position, so line and column hold -1 and the field's actual
        // type stays null.
        this.lineNumber = -1;
        this.columnNumber = -1;
        this.fieldName = fieldName;
        this.fieldType = null;
        this.expectedType = expectedType;
        this.message = message;
    }

    /**
     * A null field name drops the quoted-name prefix. A null detail adds nothing. The detail is
     * appended with no separator.
     */
    private static String buildMessage(String fieldName, String expectedType, String message) {
        StringBuilder sb = new StringBuilder();
        if (fieldName != null) {
            sb.append("字段 \"").append(fieldName).append("\" ");
        }
        sb.append("需要").append(expectedType).append("类型");
        if (message != null) {
            sb.append(message);
        }
        return sb.toString();
    }
}
