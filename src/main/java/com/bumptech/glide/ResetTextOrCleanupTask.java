package com.bumptech.glide;

import android.widget.TextView;

import app.floating.SigningKeyStore;
import app.plugin.install.PluginInstaller;

import engine.WeakEntry;

import java.lang.ref.ReferenceQueue;

/**
 * Runnables posted by kind; kind picks the action on the target.
 */
public final class ResetTextOrCleanupTask implements Runnable {
    public final int kind;
    public final Object target;

    public ResetTextOrCleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // Sets a text view's text again, so the drawables in its spans are laid out anew.
                TextView view = (TextView) ((PluginInstaller) target).second;
                view.setText(view.getText());
                return;
            }
            default: {
                // Kind 6: hands each released active resource on as its reference is cleared,
                // until the thread is interrupted.
                SigningKeyStore store = (SigningKeyStore) target;
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        store.cleanupActiveReference((WeakEntry) ((ReferenceQueue) store.secondary).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }
}
