/*
 * Runnable that applies one LoginActivity UI update chosen by action code. Codes 0, 1 and 3 stop
 * loading and show a fixed error message, 2 shakes the error text, and any other value stops
 * loading, opens HomeActivity and finishes the login screen.
 */
package app.ui2;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import io.elmelix.mio.HomeActivity;
import io.elmelix.mio.LoginActivity;

/**
 * LoginActivity 中界面状态更新任务统一处理
 */
public final class LoginStateRunnable implements Runnable {

    public final LoginActivity activity;
    public final int action;

    public LoginStateRunnable(LoginActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                activity.setLoading(false);
                activity.showError("登录失败");
                break;

            case 1:
                activity.setLoading(false);
                activity.showError("网络异常");
                break;

            case 2:
                activity.getClass();
                // Moves the error text horizontally from 0 to 5% of its own width. Each pass lasts
                // 60 ms, and 5 repeats in REVERSE mode give 6 passes (out, back, out, back, out,
                // back), about 360 ms, ending at the start position.
                TranslateAnimation shakeAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.05f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                shakeAnimation.setDuration(60);
                shakeAnimation.setRepeatCount(5);
                shakeAnimation.setRepeatMode(Animation.REVERSE);
                shakeAnimation.setInterpolator(new DecelerateInterpolator());
                activity.binding.textError.startAnimation(shakeAnimation);
                break;

            case 3:
                activity.setLoading(false);
                activity.showError("Token解析失败");
                break;

            default:
                    activity.setLoading(false);
                    // finish() after startActivity removes the login screen, so pressing back in
                    // HomeActivity does not return to it.
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                break;
        }
    }
}
