/*
 * Handles a dialog button in VisualEditorActivity. Mode 0 calls saveConfig. Any other mode
 * discards edits by clearing hasUnsavedChanges and then finishing the activity.
 */
package app.ui2;

import android.content.DialogInterface;

import io.elmelix.mio.VisualEditorActivity;

public final class VisualEditorDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final VisualEditorActivity activity;

    public VisualEditorDialogListener(VisualEditorActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0 -> {
                activity.saveConfig();
            }
            default -> {
                // The flag is cleared before finish, so it no longer marks pending edits while the
                // activity closes.
                activity.hasUnsavedChanges = false;
                activity.finish();
            }
        }
    }
}
