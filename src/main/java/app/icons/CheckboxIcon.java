package app.icons;

/**
 * The checkbox icon CheckboxProvider holds; callers use only the instance.
 */
public final class CheckboxIcon {
}
