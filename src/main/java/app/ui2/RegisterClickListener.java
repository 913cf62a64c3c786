/*
 * Handles every RegisterActivity button through one listener whose action code picks the branch:
 * closing, toggling password visibility for either field, requesting an email verification code,
 * clearing single fields, and submitting the registration. Both network branches build a URL from
 * Endpoints.getUrls() with the app_token header and send a JSON body through the activity's
 * apiClient. They hand outcomes to RegisterRequestCallback instances whose action codes must line
 * up with that class's switches.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;

import app.api.Endpoints;
import http.HttpRequestBuilder;
import app.log.HttpClient;
import app.holder.BundleUtils;
import app.ui.callbacks.PluginManager;
import io.elmelix.mio.R;
import io.elmelix.mio.RegisterActivity;
import okio.a_2;

import java.util.HashMap;

/**
 * RegisterActivity 中按钮点击事件统一处理
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final RegisterActivity activity;
    /**
     * Branch selector: 0 closes, 1 and 3 toggle the confirm and main password fields, 2 sends the
     * code, 4 to 6 clear username, email and nickname, and any other value submits.
     */
    public final int action;

    public RegisterClickListener(RegisterActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                // The flag is flipped first so the branch below shows the new state: true shows
                // plain text with the open-eye icon, and false masks the field again.
                activity.isConfirmPasswordVisible = !activity.isConfirmPasswordVisible;
                if (activity.isConfirmPasswordVisible) {
                    activity.binding.editConfirmPassword.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                    activity.binding.btnToggleConfirmPassword.setIconResource(R.drawable.material_symbols_visibility_outline_rounded);
                } else {
                    activity.binding.editConfirmPassword.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    activity.binding.btnToggleConfirmPassword.setIconResource(R.drawable.material_symbols_visibility_off_outline_rounded);
                }
                // Places the cursor after the last character, for example at position 8 for an
                // 8-character entry, so typing continues at the end after the toggle.
                activity.binding.editConfirmPassword.setSelection(activity.binding.editConfirmPassword.getText().length());
                break;

            case 2:
                String email = a_2.trimmedText(activity.binding.editEmail);
                // Only the presence of an "@" is checked, so "a@" passes while "abc" gets the
                // second error.
                if (TextUtils.isEmpty(email)) {
                    activity.showError("请输入邮箱");
                } else if (!email.contains("@")) {
                    activity.showError("请输入正确的邮箱");
                } else {
                    activity.binding.textError.clearAnimation();
                    activity.binding.textError.setVisibility(android.view.View.GONE);
                    // The send-code button is disabled while the request is pending so a second
                    // tap cannot send another request; this listener never re-enables it.
                    activity.binding.btnSendCode.setEnabled(false);

                    HashMap<String, String> params = new HashMap<>();
                    // The send-code body holds type "register" and the email as account, and it is
                    // posted to the entry at index 5 of Endpoints.getUrls().
                    params.put("type", "register");
                    params.put("account", email);

                    HttpRequestBuilder requestBuilder = HttpClient.getInstance()
                            .url(Endpoints.getUrls()[5]);
                    requestBuilder.header("app_token", BundleUtils.getToken());
                    String fullUrl = requestBuilder.build();

                    PluginManager request = activity.apiClient.wrapRequest(fullUrl);
                    request.setJsonBody(params);
                    // Result action 4 falls to the send-code default branch of
                    // RegisterRequestCallback.onResponse. Error action 0 is the send-code case of
                    // its onFailure. Both must match those switches.
                    request.setResultListener(new RegisterRequestCallback(activity, 4));
                    request.setCallback(new RegisterRequestCallback(activity, 0));
                    request.execute();
                }
                break;

            case 3:
                // isSendingCode is toggled and read as the visibility state of the main password
                // field, mirroring case 1 for the confirm field.
                activity.isSendingCode = !activity.isSendingCode;
                if (activity.isSendingCode) {
                    activity.binding.editPassword.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                    activity.binding.btnTogglePassword.setIconResource(R.drawable.material_symbols_visibility_outline_rounded);
                } else {
                    activity.binding.editPassword.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    activity.binding.btnTogglePassword.setIconResource(R.drawable.material_symbols_visibility_off_outline_rounded);
                }
                activity.binding.editPassword.setSelection(activity.binding.editPassword.getText().length());
                break;

            case 4:
                activity.binding.editUsername.setText("");
                break;

            case 5:
                activity.binding.editEmail.setText("");
                break;

            case 6:
                activity.binding.editNickname.setText("");
                break;

            default:
                String username = a_2.trimmedText(activity.binding.editUsername);
                String nickname = a_2.trimmedText(activity.binding.editNickname);
                String emailValue = a_2.trimmedText(activity.binding.editEmail);
                String code = a_2.trimmedText(activity.binding.editCode);
                String password = a_2.trimmedText(activity.binding.editPassword);
                String confirmPassword = a_2.trimmedText(activity.binding.editConfirmPassword);

                // The checks run top to bottom and stop at the first failure, so only one error
                // shows at a time; for example, username "ab" fails the 3-20 length rule before
                // the email is looked at.
                if (TextUtils.isEmpty(username)) {
                    activity.showError("请输入用户名");
                } else if (username.length() < 3 || username.length() > 20) {
                    activity.showError("用户名长度必须为3-20位");
                } else if (TextUtils.isEmpty(emailValue) || !emailValue.contains("@")) {
                    activity.showError("请输入正确的邮箱");
                } else if (TextUtils.isEmpty(code) || code.length() != 8) {
                    activity.showError("请输入8位数字验证码");
                } else if (TextUtils.isEmpty(password) || password.length() < 6) {
                    activity.showError("密码长度不能少于6位");
                } else if (!password.equals(confirmPassword)) {
                    activity.showError("两次密码输入不一致");
                } else {
                    activity.binding.textError.clearAnimation();
                    activity.binding.textError.setVisibility(android.view.View.GONE);
                    activity.setLoading(true);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("username", username);
                    params.put("email", emailValue);
                    params.put("password", password);
                    params.put("code", code);
                    // The nickname is optional and is sent only when non-empty, so the body has
                    // four or five keys.
                    if (!TextUtils.isEmpty(nickname)) {
                        params.put("nickname", nickname);
                    }

                    // The registration request uses the entry at index 4 of Endpoints.getUrls(),
                    // with the token header added before build().
                    HttpRequestBuilder requestBuilder = HttpClient.getInstance()
                            .url(Endpoints.getUrls()[4]);
                    requestBuilder.header("app_token", BundleUtils.getToken());
                    String fullUrl = requestBuilder.build();

                    PluginManager request = activity.apiClient.wrapRequest(fullUrl);
                    request.setJsonBody(params);
                    // Result action 1 is the register case of RegisterRequestCallback.onResponse.
                    // Error action 2 falls to the register default of its onFailure.
                    request.setResultListener(new RegisterRequestCallback(activity, 1));
                    request.setCallback(new RegisterRequestCallback(activity, 2));
                    request.execute();
                }
                break;
        }
    }
}
