/*
 * Handles the two buttons of the forgot-password screen. Mode 0 sends the reset form to
 * reset-password.php: the account, a numeric code, the new password and its confirmation. Any
 * other mode asks send-code.php for a verification code. Both build a HashMap JSON body, add the
 * X-APP-TOKEN header from BundleUtils, and set the listeners before execute. Results reach the
 * screen through ForgotPasswordResponseCallback.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.ForgotPasswordActivity;
import io.elmelix.mio.databinding.ActivityForgotPasswordBinding;

import app.holder.BundleUtils;
import app.log.HttpClient;
import app.ui.callbacks.PluginManager;

import java.util.HashMap;
import java.util.Objects;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ForgotPasswordActivity activity;
    public final ActivityForgotPasswordBinding binding;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, ActivityForgotPasswordBinding binding,int mode) {
        this.mode = mode;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                // requireNonNull throws NullPointerException if the field returns null text, so no
                // request is sent in that case.
                String account = Objects.requireNonNull(binding.etAccountOrEmail.getText()).toString().trim();
                // The code field must hold digits. parseInt throws NumberFormatException on empty
                // or non-numeric text; the field then shows an error and no request is sent.
                int code;
                try {
                    code = Integer.parseInt(Objects.requireNonNull(binding.etCode.getText()).toString().trim());
                } catch (NumberFormatException e) {
                    binding.etCode.setError("请输入8位数字验证码");
                    return;
                }
                String newPassword = Objects.requireNonNull(binding.etNewPass.getText()).toString().trim();
                String confirmPassword = Objects.requireNonNull(binding.etReEnterPass.getText()).toString().trim();
                HashMap<String, Object> jsonData = new HashMap<>();
                jsonData.put("account", account);
                // The code is sent as a JSON number. An 8-digit code such as 12345678 fits in an
                // int (max 2147483647). Leading zeros are lost in parsing, so "01234567" is sent
                // as 1234567.
                jsonData.put("code", code);
                jsonData.put("newPassword", newPassword);
                // Both password fields are sent as typed. Nothing here compares them.
                jsonData.put("confirmPassword", confirmPassword);
                String url = HttpClient.builder()
                        .url("user-api/api/reset-password.php")
                        .buildUrl();
                // The request comes from the activity's requestClient. The header, body and both
                // listeners are set on it before execute sends it.
                PluginManager request = activity.requestClient.wrapRequest(url);
                request.addHeader("X-APP-TOKEN", BundleUtils.getToken());
                request.setJsonBody(jsonData);
                // Mode 2 takes the default branch of ForgotPasswordResponseCallback, which counts
                // as success only when the HTTP status and the body code are both 200.
                request.setResultListener(new ForgotPasswordResponseCallback(activity,2));
                // This error callback gets the parsed code along with the activity, unlike the
                // code request below, which uses ForgotPasswordResponseCallback for failures.
                request.setCallback(new com.google.android.material.sidesheet.ForgotPasswordErrorCallback(code,activity));
                request.execute();
            }
            default -> {
                String account = Objects.requireNonNull(binding.etAccountOrEmail.getText()).toString().trim();
                HashMap<String, Object> jsonData = new HashMap<>();
                // "type" marks this code request as a reset. The account is read from the same
                // field that mode 0 sends.
                jsonData.put("type", "reset");
                jsonData.put("account", account);
                String url = HttpClient.builder()
                        .url("user-api/api/send-code.php")
                        .buildUrl();
                PluginManager request = activity.requestClient.wrapRequest(url);
                request.addHeader("X-APP-TOKEN", BundleUtils.getToken());
                request.setJsonBody(jsonData);
                // Mode 0 passes the body code and the HTTP status on without judging them. The
                // mode 1 instance given to setCallback reports failures, and its onFailure
                // ignores mode.
                request.setResultListener(new ForgotPasswordResponseCallback(activity,0));
                request.setCallback(new ForgotPasswordResponseCallback(activity,1));
                request.execute();
            }
        }
    }
}
