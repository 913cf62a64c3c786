package app.ui2;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.api.Endpoints;
import app.holder.BundleUtils;
import app.log.AppLogger;
import app.log.HttpClient;
import app.ui.callbacks.PluginManager;
import registry.Registry;

import cn.pridatra.utils.library.DeviceInfoUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.MainActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.app.Mio;
import io.elmelix.mio.utils.DataManage;

import org.json.JSONObject;

public final class TokenVerifyTask implements Runnable {
    public final MainActivity activity;
    public final String token;
    public final int mode;

    public TokenVerifyTask(MainActivity activity, String token, int i) {
        this.mode = i;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void run() {
        String token = this.token;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    // token holds the failure message here
                    new MaterialAlertDialogBuilder(activity).setTitle("自动登录失败")
                            .setMessage(token).setCancelable(false)
                            .setPositiveButton("重新登录", new MainDialogListener(activity, 3)).show();
                    return;
                }
            case 1:
                {
                    activity.updateStatus.setError("版本错误");
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    Drawable drawable = AppCompatResources.getDrawable(activity,
                            R.drawable.material_symbols_cached_rounded);
                    if (drawable != null) {
                        drawable = DrawableCompat.wrap(drawable).mutate();
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(activity, R.color.colorPrimary));
                    }
                    builder.setIcon(drawable).setTitle("版本校验失败").setMessage(token)
                            .setCancelable(false).setPositiveButton("退出", new MainDialogListener(activity, 2)).show();
                    return;
                }
            default:
                {
                    activity.serverStatus.complete();
                    // leaving this block means the token could not be accepted
                    verify: {
                        if (token != null && !token.isEmpty()) {
                            try {
                                JSONObject payload = BundleUtils.decodePayload(token);
                                if (payload == null) {
                                    AppLogger.debug("AppToken", "invalid token format");
                                    break verify;
                                }
                                if (!payload.has("sub") || !payload.has("app_id") || !payload.has("app_name")
                                        || !payload.has("iat") || !payload.has("exp")) {
                                    AppLogger.debug("AppToken", "missing required fields");
                                    break verify;
                                }
                                int userId = payload.getInt("sub");
                                int issuedAt = payload.getInt("iat");
                                int expiresAt = payload.getInt("exp");
                                String appId = payload.getString("app_id");
                                String appName = payload.getString("app_name");
                                if (userId <= 0 || expiresAt <= issuedAt || appId.isEmpty() || appName.isEmpty()) {
                                    AppLogger.debug("AppToken",
                                            "invalid field values: sub=" + userId + " iat=" + issuedAt + " exp=" + expiresAt);
                                    break verify;
                                }
                                Registry registry = BundleUtils.registry;
                                if (registry == null) {
                                    AppLogger.debug("AppToken", "registry not initialized");
                                    break verify;
                                }
                                registry.putString(DataManage.Tag.TOKEN.key(), token);
                                registry.putInt(DataManage.Tag.USER_ID.key(), userId);
                                registry.putString(DataManage.Tag.APP_ID.key(), appId);
                                registry.putString(DataManage.Tag.APP_NAME.key(), appName);
                                registry.putInt(DataManage.Tag.ISSUED_AT.key(), issuedAt);
                                registry.putInt(DataManage.Tag.EXPIRES_AT.key(), expiresAt);
                                registry.commit();
                                // read the stored values back to make sure they were persisted
                                boolean verified = false;
                                try {
                                    Registry stored = BundleUtils.registry;
                                    if (stored != null && stored.getInt(DataManage.Tag.USER_ID.key()) == userId
                                            && appId.equals(stored.getString(DataManage.Tag.APP_ID.key()))) {
                                        verified = true;
                                    }
                                } catch (Exception e) {
                                    okio.a_2.ぷlтăΉ(e, new StringBuilder("verifyStored error: "), "AppToken");
                                }
                                if (!verified) {
                                    AppLogger.debug("AppToken", "read-back verification failed, clearing");
                                    BundleUtils.clearToken();
                                    break verify;
                                }
                                if (BundleUtils.isTokenExpired()) {
                                    AppLogger.debug("AppToken", "token already expired");
                                }
                            } catch (Exception e) {
                                okio.a_2.ぷlтăΉ(e, new StringBuilder("parse error: "), "AppToken");
                                break verify;
                            }
                            activity.checkStatus.setMessage("同步中");
                            AppLogger.debug("MainActivity", "syncConfig: skip, calling onCheck directly");
                            activity.checkStatus.complete();
                            activity.updateStatus.setMessage("检查中");
                            String url = HttpClient.getInstance().url(Endpoints.all()[11]).build();
                            PluginManager request = activity.presenter.request(url);
                            request.addParam("app_id", Mio.configKey);
                            request.addParam("platform", "1");
                            request.addParam("version_code", String.valueOf(DeviceInfoUtils.getAppVersionCode(activity)));
                            request.setResponseCallback(new MainActivityCallbacks(activity, 1));
                            request.setErrorCallback(new MainActivityCallbacks(activity, 2));
                            request.send();
                            return;
                        }
                        AppLogger.debug("AppToken", "token is null or empty");
                    }
                    activity.serverStatus.setError("token解析失败");
                    activity.onFetchFailed();
                    return;
                }
        }
    }
}
