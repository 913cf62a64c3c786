package app.service;

import app.floating.FloatingShortcutKey;
import app.floating.OverlayManager;

import io.elmelix.mio.floating.FloatingWindowService;

/**
 * Holds the object a part reports back to: the floating service, the shortcut-key holder or the
 * ID lookup panel.
 */
public final class ServiceRef {
    public final Object target;

    public ServiceRef(Object target) {
        this.target = target;
    }

    /** A shortcut key changed its pressed state: the feature list shows the new state. */
    public final void onStateChanged(FloatingShortcutKey key) {
        ServiceRef host = ((OverlayManager) target).host;
        if (host != null) {
            ((FloatingWindowService) host.target).refreshShortcutList();
        }
    }
}
