/*
 * Shows an exception's message on ShizukuManageActivity with an error prefix, for one of two
 * operations picked by mode. Mode 0 writes it to the log view and opens the result dialog with
 * false. Any other mode writes it to the key-mapping result field and re-enables both test
 * buttons.
 */
package app.ui2;

import android.widget.TextView;

import io.elmelix.mio.ShizukuManageActivity;

public final class ErrorDisplayTask implements Runnable {
    public final ShizukuManageActivity activity;
    public final Exception error;
    public final int mode;

    public ErrorDisplayTask(ShizukuManageActivity activity, Exception error, int i) {
        this.mode = i;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    TextView tvLogContent = activity.binding.tvLogContent;
                    tvLogContent.setText("错误: " + error.getMessage());
                    activity.showResultDialog(error.getMessage(), false);
                    return;
                }
            default:
                {
                    // If getMessage() returns null, string concatenation shows the prefix followed
                    // by the word null.
                    activity.binding.tvKeyMapResult.setText("错误: " + error.getMessage());
                    activity.binding.btnTestKeyMapping.setEnabled(true);
                    activity.binding.btnTestConnection.setEnabled(true);
                    return;
                }
        }
    }
}
