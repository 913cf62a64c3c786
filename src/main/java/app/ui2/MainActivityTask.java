package app.ui2;

import io.elmelix.mio.MainActivity;

/**
 * The start screen's steps after the version check and the auto-login answer, run on the UI
 * thread: 10 shows the update dialog, 11 goes on without one (through the auto-login when a
 * login is stored), 5 goes on after a login, 12 fails the version check, 8/9/13 fail the
 * auto-login.
 */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 5:
                MainActivity.navigateNext(activity);
                return;
            case 8:
                new TokenVerifyTask(activity, "登录响应解析失败", 0).run();
                return;
            case 9:
                new TokenVerifyTask(activity, "服务器响应异常", 0).run();
                return;
            case 10:
                activity.updateStatus.complete();
                activity.showUpdateDialog();
                return;
            case 11:
                activity.updateStatus.complete();
                activity.autoLogin();
                return;
            case 12:
                new TokenVerifyTask(activity, "检查更新失败，请稍后重试", 1).run();
                return;
            default:
                new TokenVerifyTask(activity, "网络异常", 0).run();
                return;
        }
    }
}
