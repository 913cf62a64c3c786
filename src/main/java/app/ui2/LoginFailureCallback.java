/*
 * One object serves both as LoginActivity's window-insets listener and as the login request's
 * error callback; the two roles share only the activity reference.
 */
package app.ui2;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.log.AppLogger;
import app.net.ErrorCallback;
import io.elmelix.mio.LoginActivity;

/**
 * LoginActivity's insets listener and the error callback of its login request: a request that got
 * no answer shows "网络异常".
 */
public final class LoginFailureCallback implements ErrorCallback, OnApplyWindowInsetsListener {

    public final LoginActivity activity;

    public LoginFailureCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding the view by the system-bar insets keeps content out from under the status and
        // navigation bars.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public void onFailure(int code, String message) {
        AppLogger.error("LoginActivity", "login request failed: " + message);
        // runOnUiThread keeps the state change on the main thread, whichever thread reports the
        // failure.
        activity.runOnUiThread(new LoginStateRunnable(activity, 1));
    }
}
