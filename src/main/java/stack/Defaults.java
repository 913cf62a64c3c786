/*
 * Holds a static fallback OverlayManager slot and one shared default.
 */
package stack;

import app.floating.OverlayManager;

public abstract class Defaults {
    public static OverlayManager fallback;
    public static final OverlayManager defaults = new OverlayManager(null, null, 4, null);
}
