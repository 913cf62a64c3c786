/*
 * Callbacks for the main activity: the agreement screen result, window insets padding, and network
 * replies for the update check and login. Network outcomes never touch views directly; each stores
 * fields on MainActivity where needed and then posts a MainActivityTask or MessageTask with a
 * numeric code through runOnUiThread. The update check sets forceUpdate, dialogTitle, description,
 * changelog, statusMessage, apkSize and minSystemVersion before posting code 10, so the task that
 * reads them runs after they are set.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.elmelix.mio.HomeActivity;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.MainActivity;
import io.elmelix.mio.utils.DataManage;

import org.json.JSONException;
import org.json.JSONObject;

import app.holder.BundleUtils;
import app.log.AppLogger;
import app.log.HttpClient;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import registry.Registry;

/**
 * Kind selects the request. For onResponse, 1 is the update check; for onFailure, 2 is the update
 * check. Every other kind is handled as login.
 */
public final class MainActivityCallbacks implements OnApplyWindowInsetsListener, ApiCallback, ErrorCallback, ActivityResultCallback {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int n) {
        this.kind = n;
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult activityResult = (ActivityResult) object;
        MainActivity mainActivity = this.activity;
        // Only on RESULT_OK is acceptance stored and the next screen started. The activity
        // finishes either way, so declining closes it.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // The acceptance flag is written and flushed before the next screen is started.
            Registry preferenceStore = BundleUtils.registry;
            preferenceStore.put(DataManage.Tag.AGREEMENT_ACCEPTED.key(), Boolean.TRUE);
            preferenceStore.flush();
            // A boolean check from c_2 chooses HomeActivity when true and LoginActivity otherwise.
            if (com.bumptech.glide.c_2.ϹθȗϸȐ()) {
                mainActivity.startActivity(new Intent(mainActivity, HomeActivity.class));
            } else {
                mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
            }
        }
        mainActivity.finish();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppCompatActivity appCompatActivity = this.activity;
        int n2 = WindowInsetsCompat.Type.systemBars();
        Insets insets = windowInsetsCompat.getInsets(n2);
        // 16dp margin on top of the system bar insets
        int n = (int)(appCompatActivity.getResources().getDisplayMetrics().density * 16.0f);
        view.setPadding(insets.left + n, insets.top + n, insets.right + n, insets.bottom + n);
        return windowInsetsCompat;
    }

    @Override
    public void onFailure(int n, String object) {
        int n2 = this.kind;
        MainActivity mainActivity = this.activity;
        // The failure code n is not used, only the message is logged. An update check failure
        // posts 12, the same code onResponse uses for update errors, and a login failure posts 13.
        switch (n2) {
            case 2: {
                AppLogger.error("MainActivity", "check update request failed: " + object);
                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 12));
                return;
            }
        }
        AppLogger.error("MainActivity", "login request failed: " + object);
        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 13));
    }

    @Override
    public void onResponse(int n, String body) {
        int n2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (n2) {
            case 1: {
                // Only HTTP 200 bodies are parsed; any other status posts 12 without reading the
                // body.
                if (n == 200) {
                    try {
                        // The body is trimmed before parsing, unlike the login branch. getInt,
                        // getJSONObject and getString throw JSONException on a missing key, which
                        // the catch turns into task 12.
                        JSONObject jSONObject = new JSONObject(body.trim());
                        if (jSONObject.getInt("code") == 200) {
                            JSONObject data = jSONObject.getJSONObject("data");
                            boolean needUpdate = data.getBoolean("need_update");
                            boolean forceUpdate = data.getBoolean("force_update");
                            // Every update field is read here; a missing one throws before task 10
                            // is posted, though fields assigned before the failure stay set on the
                            // activity.
                            if (needUpdate) {
                                String currentVersion = data.getJSONObject("current_version").getString("version_name");
                                String latestVersion = data.getJSONObject("latest_version").getString("version_name");
                                JSONObject updateInfo = data.getJSONObject("update_info");
                                mainActivity.forceUpdate = forceUpdate;
                                // Example: title "Update" with versions 1.0 and 1.2 gives "Update
                                // (1.0>1.2)".
                                mainActivity.dialogTitle = updateInfo.getString("title") + " (" + currentVersion + ">" + latestVersion + ")";
                                mainActivity.description = updateInfo.getString("description");
                                mainActivity.changelog = updateInfo.getString("changelog");
                                mainActivity.statusMessage = updateInfo.getString("download_url");
                                long l = updateInfo.getLong("file_size");
                                String[] units = new String[]{"B", "KB", "MB", "GB", "TB", "PB"};
                                // Scale the byte count to the largest fitting unit
                                double d = l;
                                int n6 = 0;
                                // Example: 15,728,640 bytes divides to 15360, then 15.0, stopping
                                // at index 2 to give "15.0 MB". The n6 < 5 limit keeps the index
                                // inside units, so huge sizes stay in PB even at 1024 or more.
                                while (d >= 1024.0 && n6 < 5) {
                                    d /= 1024.0;
                                    ++n6;
                                }
                                // String.format uses the default locale, so the decimal separator
                                // may be a comma.
                                mainActivity.apkSize = String.format("%.1f %s", d, units[n6]);
                                mainActivity.minSystemVersion = updateInfo.getString("min_os_version");
                                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 10));
                            } else {
                                // No update needed posts 11.
                                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 11));
                            }
                        } else if (jSONObject.getInt("code") == 404) {
                            // optString falls back to a default text when msg is absent; the
                            // client's baseUrl is then reset to resolveUrl("") and a MessageTask
                            // with kind 1 shows the message.
                            String message = jSONObject.optString("msg", "\u7248\u672c\u4e0d\u5b58\u5728");
                            AppLogger.error("MainActivity", "check update: version not found, block entry: " + message);
                            HttpClient httpClient = HttpClient.instance();
                            httpClient.baseUrl = HttpClient.resolveUrl("");
                            mainActivity.runOnUiThread(new MessageTask(mainActivity, message, 1));
                        } else {
                            // Any other code posts 12; getString throws here if msg is missing,
                            // and the catch also posts 12.
                            AppLogger.error("MainActivity", "check update failed: " + jSONObject.getString("msg"));
                            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 12));
                        }
                    }
                    catch (JSONException jSONException) {
                        AppLogger.error("MainActivity", "check update json parse error: " + jSONException.getMessage());
                        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 12));
                    }
                } else {
                    AppLogger.error("MainActivity", "check update http code: " + n);
                    mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 12));
                }
                return;
            }
        }
        if (n == 200) {
            try {
                // Login body is parsed untrimmed; a code of 200 saves data.token and posts 5.
                JSONObject jSONObject = new JSONObject(body);
                if (jSONObject.getInt("code") == 200) {
                    com.bumptech.glide.c_2.saveUserToken(jSONObject.getJSONObject("data").getString("token"));
                    mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 5));
                } else {
                    // Other codes show the msg text through MessageTask kind 0; a missing msg
                    // throws and falls into the catch, posting 8, while non-200 HTTP statuses post
                    // 9.
                    String message = jSONObject.getString("msg");
                    AppLogger.error("MainActivity", "login failed: " + message);
                    mainActivity.runOnUiThread(new MessageTask(mainActivity, message, 0));
                }
            }
            catch (JSONException jSONException) {
                AppLogger.error("MainActivity", "login json parse error: " + jSONException.getMessage());
                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 8));
            }
        } else {
            AppLogger.error("MainActivity", "login http code: " + n);
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 9));
        }
    }
}
