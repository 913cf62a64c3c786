/*
 * Holds one shared CheckboxIcon instance, created when the class loads.
 */
package app.icons;

public final class CheckboxProvider {

    public static final CheckboxIcon CHECKBOX = new CheckboxIcon();
}
