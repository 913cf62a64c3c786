/*
 * Dismisses the loading dialog on CreatePostActivity and shows a short toast saying that loading
 * sections failed. Both modes do exactly the same thing, so the mode value does not change the
 * outcome. Because it touches a dialog and a Toast, the task runs as a Runnable on the UI thread.
 */
package app.ui2;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.elmelix.mio.CreatePostActivity;

public final class DialogDismissTask implements Runnable {
    public final CreatePostActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public DialogDismissTask(CreatePostActivity activity, AlertDialog dialog, int i) {
        this.mode = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                dialog.dismiss();
                Toast.makeText(activity, "加载板块失败", Toast.LENGTH_SHORT).show();
                return;
            default:
                dialog.dismiss();
                Toast.makeText(activity, "加载板块失败", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
