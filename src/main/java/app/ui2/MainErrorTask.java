/*
 * Maps kind to a status label and a dialog message, marks the server card with the label, fades
 * out the progress indicator, and shows a blocking dialog. Kinds not listed get the generic "校验失败"
 * pair. The dialog cannot be cancelled, and its only button is MainDialogListener kind 2, which
 * dismisses it and finishes the activity.
 */
package app.ui2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.MainActivity;

/**
 * Shows why the start check failed: the server card turns to its error text and a dialog that
 * can only exit the app is shown. Kind 14 comes after the caller has already set the card.
 */
public final class MainErrorTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainErrorTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        String status;
        String message;
        switch (kind) {
            case 0:
                status = "校验未通过";
                message = "服务器拒绝了本应用的校验，无法继续使用";
                break;
            case 1:
                status = "解析失败";
                message = "服务器校验响应解析失败，请稍后重试";
                break;
            case 2:
                status = "内部错误";
                message = "校验过程中发生内部错误，请稍后重试";
                break;
            case 15:
                status = "校验无结果";
                message = "服务器校验没有返回结果，请稍后重试";
                break;
            case 16:
                status = "未联网";
                message = "无法连接到服务器，请检查网络连接";
                break;
            case 17:
                status = "服务器错误";
                message = "服务器暂时无法完成校验，请稍后重试";
                break;
            case 14:
                // A null status makes the check below skip the card, so the caller's text stays.
                status = null;
                message = "初始化失败，请检查网络连接后重新打开应用";
                break;
            default:
                status = "校验失败";
                message = "服务器校验失败，无法继续使用";
                break;
        }
        if (status != null) {
            activity.serverStatus.setError(status);
        }
        // The progress indicator fades before the dialog appears, so the failed start no longer
        // looks busy.
        ViewAnimations.fadeOut(activity.binding.initProgress);
        // Being non-cancelable, the dialog ignores back presses and outside taps, leaving "退出" as
        // the only way out.
        new MaterialAlertDialogBuilder(activity).setTitle("启动失败").setMessage(message)
                .setCancelable(false).setPositiveButton("退出", new MainDialogListener(activity, 2)).show();
    }
}
