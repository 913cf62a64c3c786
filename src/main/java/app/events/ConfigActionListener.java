package app.events;

import io.elmelix.mio.ConfigEditActivity;
import io.github.rosemoe.sora.event.ContentChangeEvent;
import io.github.rosemoe.sora.event.EventReceiver;
import io.github.rosemoe.sora.event.Unsubscribe;

/**
 * Editor events of the config screens, chosen by kind. Kind 2: a change in the raw JSON editor
 * marks the config as having unsaved changes.
 */
public final class ConfigActionListener implements EventReceiver<ContentChangeEvent> {
    public final int kind;
    public final Object target;

    public ConfigActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(ContentChangeEvent event, Unsubscribe unsubscribe) {
        ((ConfigEditActivity) target).dirty = true;
    }
}
