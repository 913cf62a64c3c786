/*
 * Handles the buttons of VisualEditorEventActivity's unsaved-changes prompt: action 0 calls
 * saveEvent, and any other action discards the edits and finishes.
 */
package app.ui2;

import android.content.DialogInterface;

import io.elmelix.mio.VisualEditorEventActivity;

/**
 * VisualEditorEventActivity 中对话框按钮点击事件统一处理
 */
public final class VisualEditorEventDialogListener implements DialogInterface.OnClickListener {

    public final VisualEditorEventActivity activity;
    public final int action;

    public VisualEditorEventDialogListener(VisualEditorEventActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.saveEvent();
                break;

            default:
                // hasChanges is reset before finish so the flag checked by the back handlers no
                // longer reports pending edits.
                activity.hasChanges = false;
                activity.finish();
                break;
        }
    }
}
