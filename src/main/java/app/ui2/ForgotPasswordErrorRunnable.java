/*
 * Runnable that reports a JSON parse failure on the forgot-password screen. It logs the exception
 * message under the activity's log tag, then shows an error dialog saying the data could not be
 * parsed, with only a cancel button. Both type branches do the same steps, so the type value does
 * not change the outcome.
 */
package app.ui2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.log.AppLogger;
import io.elmelix.mio.ForgotPasswordActivity;

import org.json.JSONException;

public final class ForgotPasswordErrorRunnable implements Runnable {
    public final int type;
    public final JSONException exception;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordErrorRunnable(ForgotPasswordActivity forgotPasswordActivity, JSONException jsonException, int type) {
        this.type = type;
        this.activity = forgotPasswordActivity;
        this.exception = jsonException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                ForgotPasswordActivity forgotPasswordActivity = this.activity;
                // getMessage can be null for a JSONException built without a message. The log line
                // then carries no detail.
                AppLogger.error(forgotPasswordActivity.logTag, this.exception.getMessage());
                // The dialog is built on the activity and shown at once, so this runnable has to
                // be posted to the UI thread.
                new MaterialAlertDialogBuilder(forgotPasswordActivity).setTitle("发生错误").setMessage("数据无法解析").setNegativeButton("取消", null).show();
                return;
            }
            default: {
                ForgotPasswordActivity forgotPasswordActivity = this.activity;
                AppLogger.error(forgotPasswordActivity.logTag, this.exception.getMessage());
                new MaterialAlertDialogBuilder(forgotPasswordActivity).setTitle("发生错误").setMessage("数据无法解析").setNegativeButton("取消", null).show();
                return;
            }
        }
    }
}
