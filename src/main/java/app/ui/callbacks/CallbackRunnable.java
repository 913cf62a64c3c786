package app.ui.callbacks;

import java.util.ArrayList;

/**
 * Posted to the main thread when an update check has nothing to fetch (kind 20): the check's
 * callback gets an empty result list.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher callback;

    public CallbackRunnable(int kind, CallbackDispatcher callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.showUpdateResult(new ArrayList());
    }
}
