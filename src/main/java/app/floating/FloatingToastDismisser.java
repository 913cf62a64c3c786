package app.floating;

import app.log.AppLogger;

/**
 * End action of the toast's fade-out (kind 0): the toast window is removed and leaves the opacity
 * manager.
 */
public final class FloatingToastDismisser implements Runnable {
    public final FloatingToast toast;
    public final int kind;

    public FloatingToastDismisser(FloatingToast toast, int kind) {
        this.toast = toast;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!toast.isAttached()) return;
        OverlayManager.removeEntry("toast");
        try {
            toast.windowManager.removeView(toast.binding.getRoot());
            AppLogger.debug("FloatingToast", "toast dismissed");
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("dismiss failed: "), "FloatingToast", e);
        }
    }
}
