/*
 * Conditions that end a repeating action, each with a stable integer code for storage.
 */
package io.elmelix.mio.config;

public enum StopRepeatingCondition {
    /** 松开触发 */
    TRIGGER_RELEASE(0),
    /** 再次点击触发 */
    TRIGGER_ON_CLICK(1),
    /** 达到上限 */
    REACH_LIMIT(2),
    /** 跟随触发状态 */
    FOLLOW_TRIGGER_STATE(3);

    private final int value;

    StopRepeatingCondition(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Searches the four constants in turn. Any unmatched number, such as 7 or -1, falls back to
     * TRIGGER_RELEASE.
     */
    public static StopRepeatingCondition fromValue(int value) {
        for (StopRepeatingCondition condition : values()) {
            if (condition.getValue() == value) {
                return condition;
            }
        }
        return TRIGGER_RELEASE;
    }
}
