/*
 * Runnable that reports a failed forgot-password step by logging it under the activity's log tag
 * and showing a dialog whose text is the code in brackets followed by the message. The two
 * constructors take the same values in swapped order, and that order alone sets type. (message,
 * code) gives type 0, a failed recovery attempt. (code, message) gives type 1, a network error
 * while requesting the verification code.
 */
package app.ui2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.log.AppLogger;
import io.elmelix.mio.ForgotPasswordActivity;

public final class ForgotPasswordFailureRunnable implements Runnable {
    public final int type;
    public final int code;
    public final ForgotPasswordActivity activity;
    public final String message;

    /**
     * Message-then-code argument order selects type 0, the recovery-failure branch.
     */
    public ForgotPasswordFailureRunnable(ForgotPasswordActivity forgotPasswordActivity, String message, int code) {
        this.type = 0;
        this.activity = forgotPasswordActivity;
        this.message = message;
        this.code = code;
    }

    /**
     * Code-then-message argument order selects type 1, the network-error branch.
     */
    public ForgotPasswordFailureRunnable(ForgotPasswordActivity forgotPasswordActivity, int code, String message) {
        this.type = 1;
        this.activity = forgotPasswordActivity;
        this.code = code;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message = this.message;
        int code = this.code;
        ForgotPasswordActivity forgotPasswordActivity = this.activity;
        switch (this.type) {
            case 0: {
                int none = ForgotPasswordActivity.NONE;
                forgotPasswordActivity.getClass();
                StringBuilder sb = new StringBuilder();
                // No space follows the colon, so the message is appended directly to the prefix.
                sb.append("The user failed in a password recovery attempt due to:");
                sb.append(message);
                AppLogger.error(forgotPasswordActivity.logTag, sb.toString());
                // Example: code 403 with message "expired" shows the text "[403]expired" under the
                // failure title.
                new MaterialAlertDialogBuilder(forgotPasswordActivity).setTitle("找回失败").setMessage("[" + code + "]" + message).setNegativeButton("取消", null).show();
                return;
            }
            default: {
                int none = ForgotPasswordActivity.NONE;
                forgotPasswordActivity.getClass();
                StringBuilder sb = new StringBuilder();
                // Unlike type 0, this log line also carries the code in brackets ahead of the
                // message.
                sb.append("Network error occurred when requesting to send the verification code:[");
                sb.append(code);
                sb.append("]");
                sb.append(message);
                AppLogger.error(forgotPasswordActivity.logTag, sb.toString());
                new MaterialAlertDialogBuilder(forgotPasswordActivity).setTitle("网络错误").setMessage("[" + code + "]" + message).setNegativeButton("取消", null).show();
                return;
            }
        }
    }
}
