/*
 * Handles a failed ID list load for the lookup panel: it logs the failure, then counts down a
 * pending counter shared with the other requests of the same load. The callback that brings the
 * counter to zero hands the shared results list to the panel and posts the panel update to its
 * main handler.
 */
package io.github.rosemoe.sora.widget.layout;

import app.floating.FloatingMcidPanel;
import app.log.AppLogger;
import app.net.ErrorCallback;
import app.service.ServiceRef;
import app.ui.callbacks.DispatchTask;

import java.util.ArrayList;

/**
 * Error side of one ID list request of the lookup panel: the list is left out, and the last
 * outstanding request still publishes what the others loaded.
 */
public final class McidLoadErrorCallback implements ErrorCallback {
    public final String kindName;
    public final int[] pending;
    public final ServiceRef target;
    public final ArrayList results;

    public McidLoadErrorCallback(String kindName, int[] pending, ServiceRef target, ArrayList results) {
        this.kindName = kindName;
        this.pending = pending;
        this.target = target;
        this.results = results;
    }

    @Override
    public void onFailure(int code, String message) {
        AppLogger.warn("McidRepository", "load " + kindName + " failed: " + code + " " + message);
        int left;
        // Other requests' callbacks share this counter and may run on other threads. The decrement
        // is locked on the array itself, and its result is kept in a local for the check.
        synchronized (pending) {
            left = --pending[0];
        }
        if (left == 0) {
            FloatingMcidPanel panel = (FloatingMcidPanel) target.target;
            panel.allItems = results;
            panel.mainHandler.post(new DispatchTask(23, target));
            // Both tasks go to the same handler, so this one runs after the dispatch task. It
            // hides the loading layout (8 is GONE) and shows the list (0 is VISIBLE).
            panel.mainHandler.post(() -> {
                panel.binding.loadingLayout.setVisibility(8);
                panel.binding.recyclerView.setVisibility(0);
            });
        }
    }
}
