/*
 * Adapts editor event delivery to one of three handlers selected by kind: a popup window's scroll
 * handler, an event manager's no-unsubscribe receiver, or a content-change check on a config edit
 * activity. The target supplies the instance each handler works on, and the event is cast to the
 * type that handler expects.
 */
package app.events;

import io.github.rosemoe.sora.event.ContentChangeEvent;
import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventManager;
import io.github.rosemoe.sora.event.EventReceiver;
import io.github.rosemoe.sora.event.ScrollEvent;
import io.github.rosemoe.sora.event.Unsubscribe;
import io.github.rosemoe.sora.widget.base.EditorPopupWindow;
import io.elmelix.mio.ConfigEditActivity;

public final class ReceiverDispatcher implements EventReceiver {
    public final int kind;
    public final Object target;

    public ReceiverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Event event, Unsubscribe unsubscribe) {
        Object obj = target;
        switch (kind) {
            case 0:
                // A kind-0 dispatcher must receive only scroll events, or the cast throws.
                EditorPopupWindow.ȇΒƶえȽ((EditorPopupWindow) obj, (ScrollEvent) event, unsubscribe);
                return;
            case 1:
                EventManager.ゖΎっΓŚ((EventManager.NoUnsubscribeReceiver) obj, event, unsubscribe);
                return;
            default:
                // Only actions 2 and 3 set the activity's dirty flag; other actions leave it as it
                // was, and nothing here clears it.
                ContentChangeEvent contentChangeEvent = (ContentChangeEvent) event;
                int i = ConfigEditActivity.defaultFlag;
                ConfigEditActivity activity = (ConfigEditActivity) obj;
                activity.getClass();
                // 动作 2 或 3 时标记内容已修改
                if (contentChangeEvent.getAction() == 2 || contentChangeEvent.getAction() == 3) {
                    activity.dirty = true;
                    return;
                }
                return;
        }
    }
}
