/*
 * Runnable that either builds a plugin package from config JSON (kind 0) or shows the failure on
 * the UI thread (kind 1). The first constructor sets kind 0 and holds JSON in text; the second
 * sets kind 1 and holds the error message there. A kind-0 run posts a TaskRunnable with the result
 * on success, or posts a new kind-1 CompileTask carrying the message on failure.
 */
package app.ui2;

import app.compile.CompileResult;
import app.holder.BundleUtils;
import app.log.AppLogger;
import app.ui.callbacks.TaskRunnable;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.navigation.CompileLogDialogFragment;

public final class CompileTask implements Runnable {
public final int kind;
public final VisualEditorActivity activity;
/**
 * Holds the JSON to compile for kind 0 and the error message for kind 1.
 */
public final String text;
public final CompileLogDialogFragment fragment;
	public CompileTask(VisualEditorActivity activity, String text, CompileLogDialogFragment fragment) {
		this.kind = 0;
		this.activity = activity;
		this.text = text;
		this.fragment = fragment;
	}
	public CompileTask(VisualEditorActivity activity, CompileLogDialogFragment fragment, String errorMsg) {
		this.kind = 1;
		this.activity = activity;
		this.fragment = fragment;
		this.text = errorMsg;
	}

@Override
public final void run() {
    String json = this.text;
    CompileLogDialogFragment dialog = this.fragment;
    VisualEditorActivity activity1 = this.activity;
    int i0 = this.kind;
    switch (i0) {
        case 0: {
            final int NG = VisualEditorActivity.NO_FLAGS;
            try {
                // Runs on whatever thread runs this task; VisualEditorCallbacks starts kind 0 on a
                // new Thread.
                CompileResult result = BundleUtils.buildPluginPackage(
                        activity1, activity1.configDraft, json, new ActivityEventHandler(26, dialog));
                activity1.runOnUiThread(new TaskRunnable(activity1, dialog, 18, result));
            } catch (Exception e) {
                AppLogger.errorWithThrowable("VisualEditorActivity", "compile failed", e);
                // Falls back to the exception's simple class name when it has no message, e.g. a
                // bare NullPointerException yields "NullPointerException".
                String errMsg = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
                // The log line is appended from the worker thread, before the UI-thread step is
                // posted.
                dialog.appendLog("编译失败: " + errMsg);
                activity1.runOnUiThread(new CompileTask(activity1, dialog, errMsg));
            }
            break;
        }
        default: {
            final int NG = VisualEditorActivity.NO_FLAGS;
            activity1.getClass();
            // Dismisses only while the dialog is still attached; allowing state loss avoids an
            // exception if the activity has already saved its state.
            if (dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
            // Skips the alert when the activity is finishing or destroyed, since a dialog cannot
            // be shown on it then.
            if (!activity1.isFinishing() && !activity1.isDestroyed()) {
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity1)
                        .setTitle("编译失败")
                        .setMessage(json)
                        .setPositiveButton("确定", null)
                        .show();
            }
            break;
        }
    }
}
}
