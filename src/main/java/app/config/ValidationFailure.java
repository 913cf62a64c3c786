/*
 * Holds one validation failure and formats it for messages.
 */
package app.config;

/**
 * 结构化校验失败结果。
 * <p>包含校验失败的字段名、失败描述、期望值和可选的实际值。</p>
 */
public final class ValidationFailure {

    public final String fieldName;
    public final String actual;
    public final String expected;
    public final Object value;

    /**
     * description is kept in actual and rule in expected; toString gives e.g. Field "age": too low
     * (expected: >= 0) (got: -1), and drops the got part when value is null.
     */
    public ValidationFailure(String fieldName, String description, String rule, Object value) {
        this.fieldName = fieldName;
        this.actual = description;
        this.expected = rule;
        this.value = value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Field \"").append(fieldName).append("\": ").append(actual);
        sb.append(" (expected: ").append(expected).append(")");
        if (value != null) {
            sb.append(" (got: ").append(value).append(")");
        }
        return sb.toString();
    }
}
