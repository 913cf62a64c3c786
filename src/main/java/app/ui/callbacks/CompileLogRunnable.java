/*
 * Lets one Runnable type serve two deferred jobs for the same compile log fragment, so callers
 * create one instance per job.
 */
package app.ui.callbacks;

import android.view.View;

import io.elmelix.mio.navigation.CompileLogDialogFragment;

/**
 * {@link CompileLogDialogFragment} 内的 Runnable：kind 0 时滚到底部，否则刷新日志。
 */
public final class CompileLogRunnable implements Runnable {
    public final int kind;
    public final CompileLogDialogFragment fragment;

    public CompileLogRunnable(CompileLogDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Any nonzero kind flushes the log.
        if (kind == 0) {
            fragment.logScrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            fragment.flushLog();
        }
    }
}
