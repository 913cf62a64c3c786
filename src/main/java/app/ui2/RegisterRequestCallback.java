/*
 * Receives the outcomes of the two RegisterActivity requests and also pads a view for the system
 * bars. onResponse and onFailure log each outcome and post a RegisterTask or RegisterMessageTask
 * through runOnUiThread. The action code given by RegisterClickListener decides whether a result
 * is read as a registration or a send-code response.
 */
package app.ui2;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.log.AppLogger;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import io.elmelix.mio.RegisterActivity;

import org.json.JSONObject;

/**
 * RegisterActivity 中网络请求回调统一处理
 */
public final class RegisterRequestCallback implements ErrorCallback, ApiCallback,
        OnApplyWindowInsetsListener {

    public final RegisterActivity activity;
    /**
     * onResponse treats 1 as registration and any other value as send-code, while onFailure treats
     * 0 as send-code and any other value as registration, so the same code means different things
     * in the two methods.
     */
    public final int action;

    public RegisterRequestCallback(RegisterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        activity.getClass();
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        float density = activity.getResources().getDisplayMetrics().density;
        // 系统栏内边距之外再留 16dp
        int i = (int) (16 * density);

        // The cast truncates: at density 1.33, 16 × 1.33 = 21.28 becomes 21 px, which is added to
        // each side's system-bar inset; the insets are returned unconsumed.
        v.setPadding(systemBars.left + i, systemBars.top + i, systemBars.right + i, systemBars.bottom + i);
        return insets;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Failure codes for RegisterTask are 4 after a failed send-code request and 0 after a
        // failed registration; errorCode is received but not used.
        switch (action) {
            case 0:
                AppLogger.error("RegisterActivity", "send code request failed: " + msg);
                activity.runOnUiThread(new RegisterTask(activity, 4));
                break;

            default:
                AppLogger.error("RegisterActivity", "register request failed: " + msg);
                activity.runOnUiThread(new RegisterTask(activity, 0));
                break;
        }
    }

    @Override
    public void onResponse(int code, String response) {
        switch (action) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs both the HTTP status and the body's "code" field to be 200,
                    // which posts RegisterTask 2; any other combination shows the body's "msg"
                    // through RegisterMessageTask 0.
                    if (code == 200) {
                        int codeValue = jsonObject.getInt("code");
                        if (codeValue == 200) {
                            activity.runOnUiThread(new RegisterTask(activity, 2));
                        } else {
                            String msg = jsonObject.getString("msg");
                            AppLogger.error("RegisterActivity", "register failed: " + msg);
                            activity.runOnUiThread(new RegisterMessageTask(activity, msg, 0));
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        AppLogger.error("RegisterActivity", "register failed: " + msg);
                        activity.runOnUiThread(new RegisterMessageTask(activity, msg, 0));
                    }
                } catch (Exception e) {
                    AppLogger.error("RegisterActivity", "register parse error: " + e.getMessage());
                    activity.runOnUiThread(new RegisterTask(activity, 3));
                }
                break;

            default:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The send-code response follows the same rules: 200/200 gives RegisterTask 5,
                    // otherwise RegisterMessageTask 1 shows the server message, and a parse error
                    // gives RegisterTask 6.
                    if (code == 200) {
                        int codeValue = jsonObject.getInt("code");
                        if (codeValue == 200) {
                            activity.runOnUiThread(new RegisterTask(activity, 5));
                        } else {
                            String msg = jsonObject.getString("msg");
                            AppLogger.error("RegisterActivity", "send code failed: " + msg);
                            activity.runOnUiThread(new RegisterMessageTask(activity, msg, 1));
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        AppLogger.error("RegisterActivity", "send code failed: " + msg);
                        activity.runOnUiThread(new RegisterMessageTask(activity, msg, 1));
                    }
                } catch (Exception e) {
                    AppLogger.error("RegisterActivity", "send code parse error: " + e.getMessage());
                    activity.runOnUiThread(new RegisterTask(activity, 6));
                }
                break;
        }
    }
}
