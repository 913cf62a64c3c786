package app.floating;

import io.elmelix.mio.config.ShortcutEventType;

/**
 * Receives the events of the on-screen shortcut keys (FloatingShortcutKey.dispatchEvent): the
 * key's "pkg.actionId" name and the event type.
 */
public interface ShortcutEventListener {
    void onShortcutEvent(String name, ShortcutEventType type);
}
