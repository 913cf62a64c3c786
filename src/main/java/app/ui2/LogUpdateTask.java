/*
 * Puts a result string on ShizukuManageActivity, with the same two modes as ErrorDisplayTask. Mode
 * 0 fills the log view and opens the result dialog with true. Any other mode fills the key-mapping
 * result and re-enables both test buttons.
 */
package app.ui2;

import android.widget.TextView;

import io.elmelix.mio.ShizukuManageActivity;

public final class LogUpdateTask implements Runnable {
    public final ShizukuManageActivity activity;
    public final String text;
    public final int mode;

    public LogUpdateTask(ShizukuManageActivity activity, String text, int i) {
        this.mode = i;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    TextView tvLogContent = activity.binding.tvLogContent;
                    tvLogContent.setText(text);
                    // The same text is shown in two places, inline in the log view and in the
                    // result dialog.
                    activity.showResultDialog(text, true);
                    return;
                }
            default:
                {
                    activity.binding.tvKeyMapResult.setText(text);
                    activity.binding.btnTestKeyMapping.setEnabled(true);
                    activity.binding.btnTestConnection.setEnabled(true);
                    return;
                }
        }
    }
}
