/*
 * Passes a (message, delay) pair to one of two toast paths, chosen by kind. Kind 0 treats target
 * as a FloatingWindowService and shows the message. Any other kind treats target as a
 * ShortcutKeyDispatcher and forwards the pair to its actionCallback.
 */
package app.floating;

import app.action.DelayConfig;
import app.ui.callbacks.TaskRunnable;

import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.floating.SolsticeUI;

import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {

    public final int kind;
    public final Object target;

    public BiConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object t, Object u) {
        Object target = this.target;
        String message = (String) t;
        DelayConfig delay = (DelayConfig) u;
        switch (this.kind) {
            case 0: {
                boolean serviceRunning1 = FloatingWindowService.serviceRunning;
                FloatingWindowService service = (FloatingWindowService) target;
                // SolsticeUI.Notify is used only when the new toast and the new feature list are
                // both enabled and the service's feature list is attached; otherwise the message
                // goes to the service's shortcutHandle toast.
                if (FloatingWindowService.isNewToastEnabled() &&
                        FloatingFeatureList.isNewFeatureListEnabled() &&
                        service.featureList != null &&
                        service.featureList.isAttached()) {
                    float duration;
                    // The duration is defaultValue divided by 1000, so 1500 gives 1.5f; a null
                    // config, a null value or a negative value gives 2 seconds.
                    if (delay != null && delay.defaultValue != null && delay.defaultValue >= 0) {
                        duration = delay.defaultValue / 1000f;
                    } else {
                        duration = 2.0f;
                    }
                    SolsticeUI.Notify(message, 0, duration);
                    break;
                } else {
                    FloatingToast toast = service.shortcutHandle;
                    if (toast != null) {
                        // The message is posted to the toast's handler as a TaskRunnable of kind
                        // 20, so it runs on that handler's thread; when shortcutHandle is null,
                        // nothing is shown.
                        toast.handler.post(new TaskRunnable(20, message, toast, delay));
                    }
                }
                break;
            }
            default: {
                // The actionCallback is itself a BiConsumerAdapter, so the pair is dispatched
                // again by that adapter's kind; a null callback drops the message.
                BiConsumerAdapter adapter0 = ((ShortcutKeyDispatcher) target).actionCallback;
                if (adapter0 != null) {
                    adapter0.accept(message, delay);
                }
            }
        }
    }
}
