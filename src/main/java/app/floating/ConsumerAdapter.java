/*
 * Routes a single String to a message path picked by kind: kind 0 casts target to
 * FloatingWindowService and calls showMessage, and any other kind casts it to
 * ShortcutKeyDispatcher and calls showToast.
 */
package app.floating;

import androidx.core.util.Consumer;

import io.elmelix.mio.floating.FloatingWindowService;

public final class ConsumerAdapter implements Consumer {

    public final int kind;
    public final Object target;

    public ConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        // A target of the wrong type for its kind fails with a ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                ((FloatingWindowService) target).showMessage((String) t);
                break;
            }
            default: {
                ((ShortcutKeyDispatcher) target).showToast((String) t);
            }
        }
    }
}
