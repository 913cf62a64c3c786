package app.action;

/**
 * The "toastSettings" of a TOAST action. The JSON key each field holds is named beside it.
 */
public class DelayConfig {

    /** durationMs */
    public Integer defaultValue;
    /** fontSize */
    public Integer minValue;
    /** textColor */
    public Integer maxValue;
    /** bold */
    public Boolean enabledFlag;
    /** backgroundColor */
    public Integer stepValue;
}
