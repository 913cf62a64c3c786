/*
 * Runnable that shows the outcome of a forgot-password request on the activity. The constructor's
 * argument order sets type. (code, status, message) gives type 0, the result of sending a
 * verification code. (code, message, status) gives type 1, a network error on the recovery
 * request. Type 0 shows a dialog first and then logs at debug level. Type 1 logs at error level
 * first and then shows a dialog.
 */
package app.ui2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.log.AppLogger;
import io.elmelix.mio.ForgotPasswordActivity;

public final class ForgotPasswordResultRunnable implements Runnable {
    public final int type;
    public final int code;
    public final ForgotPasswordActivity activity;
    public final String message;
    public final int status;

    /**
     * Argument order (code, status, message) selects type 0, the send-result branch.
     */
    public ForgotPasswordResultRunnable(ForgotPasswordActivity forgotPasswordActivity, int code, int status, String message) {
        this.type = 0;
        this.activity = forgotPasswordActivity;
        this.code = code;
        this.status = status;
        this.message = message;
    }

    /**
     * Argument order (code, message, status) selects type 1, the network-error branch.
     */
    public ForgotPasswordResultRunnable(ForgotPasswordActivity forgotPasswordActivity, int code, String message, int status) {
        this.type = 1;
        this.activity = forgotPasswordActivity;
        this.code = code;
        this.message = message;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int status = this.status;
        String message = this.message;
        int code = this.code;
        ForgotPasswordActivity forgotPasswordActivity = this.activity;
        switch (this.type) {
            case 0: {
                int none = ForgotPasswordActivity.NONE;
                forgotPasswordActivity.getClass();
                String title;
                // The success title is chosen only when both values equal 200. For example, code
                // 200 with status 500 still gets the failure title.
                if (code != 200 || status != 200) {
                    title = "\u53d1\u9001\u5931\u8d25";
                } else {
                    title = "\u53d1\u9001\u6210\u529f";
                }
                // The dialog shows the message as given, with no code or status prefix, unlike the
                // type 1 branch.
                new MaterialAlertDialogBuilder(forgotPasswordActivity).setTitle(title).setMessage(message).setNegativeButton("\u53d6\u6d88", null).show();
                StringBuilder sb = new StringBuilder();
                sb.append("User sent verification code Result: ");
                // Example: status 200, code 200 and message "ok" log "User sent verification code
                // Result: 200;200Details:ok", with status before code and no space before Details.
                sb.append(status).append(";").append(code).append("Details:");
                sb.append(message);
                AppLogger.debug(forgotPasswordActivity.logTag, sb.toString());
                return;
            }
            default: {
                int none = ForgotPasswordActivity.NONE;
                forgotPasswordActivity.getClass();
                StringBuilder sb = new StringBuilder();
                // The log line brackets code, while the dialog below brackets status. The two can
                // therefore show different numbers for the same error.
                sb.append("A network error occurred when the user requested the password recovery interface:[");
                sb.append(code);
                sb.append("]");
                sb.append(message);
                AppLogger.error(forgotPasswordActivity.logTag, sb.toString());
                new MaterialAlertDialogBuilder(forgotPasswordActivity).setTitle("网络错误").setMessage("[" + status + "]" + message).setNegativeButton("取消", null).show();
                return;
            }
        }
    }
}
