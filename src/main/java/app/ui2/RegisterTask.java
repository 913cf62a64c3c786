/*
 * Register screen outcomes keyed by kind: 0 and 3 end loading and show an error, 2 ends loading
 * and closes the screen, 1 shakes the error text, 4 and any unlisted kind re-enable the send-code
 * button with an error, and 5 starts the resend countdown.
 */
package app.ui2;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import io.elmelix.mio.RegisterActivity;

public final class RegisterTask implements Runnable {
    public final int kind;
    public final RegisterActivity activity;

    public RegisterTask(RegisterActivity registerActivity, int n) {
        this.kind = n;
        this.activity = registerActivity;
    }

    @Override
    public final void run() {
        int n = this.kind;
        RegisterActivity registerActivity = this.activity;
        switch (n) {
            case 0: {
                registerActivity.setLoading(false);
                registerActivity.showError("\u7f51\u7edc\u5f02\u5e38");
                return;
            }
            case 1: {
                // Shake the error text sideways
                Animation animation = new TranslateAnimation((int)1, (float)0.0f, (int)1, (float)0.05f, (int)1, (float)0.0f, (int)1, (float)0.0f);
                animation.setDuration(60);
                animation.setRepeatCount(5);
                // Five repeats run the 60 ms move six times, about 360 ms, and the even count ends
                // the text where it began.
                animation.setRepeatMode(Animation.REVERSE);
                // The decelerate curve applies to each pass, slowing the text at both ends of the
                // shake.
                animation.setInterpolator(new DecelerateInterpolator());
                registerActivity.binding.textError.startAnimation(animation);
                return;
            }
            case 2: {
                registerActivity.setLoading(false);
                registerActivity.finish();
                return;
            }
            case 3: {
                registerActivity.setLoading(false);
                registerActivity.showError("\u6ce8\u518c\u5931\u8d25");
                return;
            }
            case 4: {
                registerActivity.binding.btnSendCode.setEnabled(true);
                registerActivity.showError("\u7f51\u7edc\u5f02\u5e38");
                return;
            }
            case 5: {
                // The button is disabled before the timer starts, and the started timer is kept in
                // countDownTimer; its onFinish re-enables the button after 60 s.
                registerActivity.binding.btnSendCode.setEnabled(false);
                RegisterCountdownTimer registerCountdownTimer = new RegisterCountdownTimer(registerActivity);
                registerActivity.countDownTimer = registerCountdownTimer.start();
                return;
            }
        }
        // Kinds outside 0 to 5 act like 4 but show a different error text.
        registerActivity.binding.btnSendCode.setEnabled(true);
        registerActivity.showError("\u53d1\u9001\u5931\u8d25");
    }
}
