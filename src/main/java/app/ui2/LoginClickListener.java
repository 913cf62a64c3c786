/*
 * Dispatches the LoginActivity buttons by action code: 0 opens registration, 1 opens password
 * recovery, and any other value validates the account and password fields and sends a login
 * request. The request goes through the activity's presenter, with CallbackDispatcher taking the
 * result and LoginFailureCallback taking failures.
 */
package app.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.Endpoints;
import http.HttpRequestBuilder;
import app.holder.BundleUtils;
import app.log.HttpClient;
import app.ui.callbacks.CallbackDispatcher;
import app.ui.callbacks.PluginManager;
import io.elmelix.mio.ForgotPasswordActivity;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.RegisterActivity;
import okio.a_2;

import java.util.HashMap;

/**
 * LoginActivity 中按钮点击事件统一处理
 */
public final class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    public final int action;

    public LoginClickListener(LoginActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // getClass() throws NullPointerException when activity is null, so this line acts
                // only as a null check before the activity is started.
                activity.getClass();
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                break;

            case 1:
                activity.getClass();
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
                break;

            default:
                String account = a_2.trimmedText(activity.binding.editAccount);
                String password = a_2.trimmedText(activity.binding.editPassword);

                // The checks run in order, so an empty account is reported even when the password
                // is empty too; the request is sent only when both fields are non-empty.
                if (TextUtils.isEmpty(account)) {
                    activity.showError(activity.getString(R.string.login_error_empty_account));
                } else if (TextUtils.isEmpty(password)) {
                    activity.showError(activity.getString(R.string.login_error_empty_password));
                } else {
                    // clearAnimation stops any shake still running on the error text before it is
                    // hidden, and setLoading(true) marks the request as in flight.
                    activity.binding.textError.clearAnimation();
                    activity.binding.textError.setVisibility(View.GONE);
                    activity.setLoading(true);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("loginName", account);
                    params.put("password", password);

                    // The URL is the entry at index 3 of Endpoints.getUrls(), with the stored
                    // token added as the app_token header before build() turns the builder into
                    // the URL string.
                    HttpRequestBuilder requestBuilder = HttpClient.getInstance()
                            .url(Endpoints.getUrls()[3]);
                    requestBuilder.header("app_token", BundleUtils.getToken());
                    String fullUrl = requestBuilder.build();

                    PluginManager request = activity.presenter.wrapRequest(fullUrl);
                    request.setJsonBody(params);
                    // The account and password go to CallbackDispatcher together with code 5, and
                    // both listeners are set before execute() is called.
                    request.setResultListener(new CallbackDispatcher(activity, account, 5, password));
                    request.setCallback(new LoginFailureCallback(activity));
                    request.execute();
                }
                break;
        }
    }
}
