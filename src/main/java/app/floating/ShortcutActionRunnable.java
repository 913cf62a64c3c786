/*
 * A Runnable that applies one action to a shortcut key, chosen by its code. 0 presses the key, 1
 * releases it, and any other code updates its position.
 */
package app.floating;

import app.service.ServiceRef;
import io.elmelix.mio.config.ShortcutEventType;

public final class ShortcutActionRunnable implements Runnable {

	public final int action;
	public final FloatingShortcutKey target;

	public ShortcutActionRunnable(FloatingShortcutKey key, int action) {
		this.action=action;
		this.target=key;
	}

    @Override
    public final void run() {
        switch(action) {
        // A press marks the key visible, highlights it and sends a single pressure-plate press
        // event before notifying the listener.
        case 0: {
            FloatingShortcutKey v=this.target;
            v.wasVisible = true;
            v.setHighlighted(true);
            v.dispatchEvent(ShortcutEventType.PRESSURE_PLATE_PRESS);
            ServiceRef vr = v.listener;
            if (vr != null) {
                vr.onStateChanged(v);
            }
            return;
		}
        // A release sends KEY_RELEASE before PRESSURE_PLATE_RELEASE. In both cases the listener,
        // when set, is notified only after the state and events are applied.
        case 1: {
            FloatingShortcutKey v=this.target;
            v.wasVisible = false;
            v.setHighlighted(false);
            v.dispatchEvent(ShortcutEventType.KEY_RELEASE);
            v.dispatchEvent(ShortcutEventType.PRESSURE_PLATE_RELEASE);
            ServiceRef vr = v.listener;
            if (vr != null) {
                vr.onStateChanged(v);
            }
            return;
		}
		default:
			this.target.updatePosition();
			return;
		}
	}
}
