package app.settings;

/**
 * The "longPressSettings" of an action.
 */
public class LongPressSettings {

    public boolean enabled;
    public Long duration;
}
