/*
 * A click listener for ClearDataActivity. Mode 0 closes the screen. Any other mode opens a
 * confirmation dialog, and clearing starts only from that dialog's positive button.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.ClearDataActivity;

import app.ui.callbacks.DialogClickListener;

public final class ClearDataClickListener implements View.OnClickListener {
    public final int mode;
    public final ClearDataActivity activity;

    public ClearDataClickListener(ClearDataActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0 ->{
                activity.finish();
            }
            default -> {
                // Nothing is cleared by this click itself. Only the positive button passes control
                // to DialogClickListener with 3. The negative button has a null listener, so it
                // just dismisses the dialog.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("确认清空")
                        .setMessage("清空后将自动重启应用，所有设置将恢复默认。")
                        .setPositiveButton("清空", new DialogClickListener(3, activity))
                        .setNegativeButton("取消", null)
                        .show();
            }
        }
    }
}
