package app.ui2;

import io.elmelix.mio.MainActivity;

/**
 * A server message on the start screen: kind 0 is a refused auto-login, kind 1 a version the
 * server does not know, which blocks entry.
 */
public final class MessageTask implements Runnable {
    public final MainActivity activity;
    public final String message;
    public final int kind;

    public MessageTask(MainActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            new TokenVerifyTask(activity, message, 1).run();
            return;
        }
        activity.userStatus.setError("登录失败");
        new TokenVerifyTask(activity, message, 0).run();
    }
}
