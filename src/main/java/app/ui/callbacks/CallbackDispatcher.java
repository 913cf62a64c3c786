/*
 * Serves as a text-line consumer, a cancel listener and an API callback at once, choosing what to
 * do from kind and casting arg1..arg3 to the types that action needs. As a line consumer it
 * measures each line and keeps the largest width seen. As an API callback it sends response bodies
 * to user, help, login, license, permission-guide or agreement screens, mostly by posting
 * runnables to the UI thread. showUpdateResult turns an update-check result into a dialog; for a
 * new version it first computes a line diff and leaves it, with the new config text and bytes, in
 * static fields that UpdateDialogClickListener later reads. Arguments of the wrong type for a kind
 * fail with ClassCastException when the action runs.
 */
package app.ui.callbacks;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DialogFragment;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.github.rosemoe.sora.graphics.Paint;
import io.github.rosemoe.sora.graphics.SingleCharacterWidths;
import io.github.rosemoe.sora.text.Content;
import io.github.rosemoe.sora.text.ContentLine;
import io.github.rosemoe.sora.text.bidi.Directions;
import io.github.rosemoe.sora.util.MutableInt;
import io.github.rosemoe.sora.widget.layout.ViewMeasureHelper;
import io.elmelix.mio.HelpActivity;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.OpenSourceLicenseActivity;
import io.elmelix.mio.PermissionGuideActivity;
import io.elmelix.mio.UserAgreementActivity;
import io.elmelix.mio.bean.Config;
import io.elmelix.mio.databinding.ActivityHelpBinding;
import io.elmelix.mio.databinding.ActivityOpenSourceLicenseBinding;
import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;
import io.elmelix.mio.databinding.ActivityUserAgreementBinding;
import io.elmelix.mio.navigation.ConfigFragment;
import io.elmelix.mio.navigation.ConfigUpdateDialogFragment;
import io.elmelix.mio.navigation.UserFragment;
import io.elmelix.mio.utils.DataManage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.action.ConfigOptions;
import app.config.ConfigResult;
import app.config.IndexedName;
import io.noties.markwon.Markwon;
import app.net.ApiCallback;
import app.holder.BundleUtils;
import app.log.AppLogger;
import app.ui2.LoginStateRunnable;
import ime.config.ConfigJsonHelper;

/** Callback whose action is chosen by {@code kind}; {@code arg1}..{@code arg3} are its captured values. */
public final class CallbackDispatcher implements ApiCallback, CancellationSignal.OnCancelListener, Content.ContentLineConsumer {
    /**
     * accept has only a default branch, so it measures for every kind; onResponse handles 1, 4, 5,
     * 6 and 7 explicitly and treats any other value as the user-agreement case.
     */
    public final int kind;
    public final Object arg1, arg2, arg3;

    /**
     * Parameter order differs from field order: kind is the third argument, not the first.
     */
    public CallbackDispatcher(Object arg1, Object arg2, int kind, Object arg3) {
        this.arg1  = arg1;
        this.arg2  = arg2;
        this.kind  = kind;
        this.arg3  = arg3;
    }

    @Override
    public void accept(int lineNumber, ContentLine line, Directions directions) {
        // Here arg1 is the width table, arg2 the paint and arg3 the running maximum, which only
        // grows, so it should start at 0 or below.
        switch (kind) {
            default: {
                Paint paint = (Paint) arg2;
                // The widest line so far, rounded up, is kept in arg3.
                int width = (int) Math.ceil(((SingleCharacterWidths) arg1 /*widths*/).measureText(line.getBackingCharArray(), 0, line.length(), paint));
                // Lines measuring 12.2 and 30.0 round up to 13 and 30, leaving 30 in arg3.
                if (width > ((MutableInt) arg3).value) ((MutableInt) arg3).value = width;
            }
        }
    }

    // With no cancel action of its own, the transition ends (Transition.cancel is protected in
    // the library) and the completion runs.
    @Override public void onCancel() { if (arg1 != null) ((Runnable) arg1).run(); else ((Runnable) arg3).run();
    }

    // --- ApiCallback ---
    @Override
public void onResponse(int code, String body) {
    // UI updates are not made here; each branch except case 1 posts a runnable through the
    // activity's runOnUiThread.
    switch (kind) {
        case 1:
            ((UserFragment) arg1).handleResponse(code, body, (String) arg2, (Runnable) arg3);
            break;
        case 4: {
            HelpActivity activity = (HelpActivity) arg1;
            // The body is trimmed before it reaches the UI runnable together with the binding and
            // the Markwon instance.
            String responseBody = body.trim();
            activity.runOnUiThread(
                    new UiRunnable(11, responseBody, (ActivityHelpBinding) arg2, (Markwon) arg3));
            break;
        }
        case 5: {
            String username = (String) arg2;
            String password = (String) arg3;
            LoginActivity activity = (LoginActivity) arg1;
            try {
                // A body that is not valid JSON makes the constructor throw, which lands in the
                // catch below and posts state 0.
                JSONObject response = new JSONObject(body);
                // Both the HTTP status and the body's own code must be 200; HTTP 200 with an inner
                // code of 401 takes the failure branch.
                if (code == 200 && response.getInt("code") == 200) {
                    JSONObject data = response.getJSONObject("data");
                    String token = data.getString("token");
                    // Username and password are stored only when the token save returns true; when
                    // it returns false, state 3 is posted and nothing is stored.
                    if (!com.bumptech.glide.c_2.saveUserToken(token)) {
                        activity.runOnUiThread(new LoginStateRunnable(activity, 3));
                    } else {
                        BundleUtils.tokenStore.put(DataManage.Tag.USERNAME.key(), username);
                        BundleUtils.tokenStore.put(DataManage.Tag.PASSWORD.key(), password);
                        // Flushing after both puts persists the credentials before state 4 is
                        // posted.
                        BundleUtils.tokenStore.flush();
                        activity.runOnUiThread(new LoginStateRunnable(activity, 4));
                    }
                } else {
                    // If "msg" is missing, getString throws and the catch block posts state 0
                    // instead of the message.
                    String errorMsg = response.getString("msg");
                    AppLogger.error("LoginActivity", "login failed: " + errorMsg);
                    activity.runOnUiThread(new DispatchRunnable(25, activity, errorMsg));
                }
            } catch (Exception e) {
                // This also catches a missing "data" or "token" key in a success response.
                AppLogger.error("LoginActivity", "login parse error: " + e.getMessage());
                activity.runOnUiThread(new LoginStateRunnable(activity, 0));
            }
            break;
        }
        case 6: {
            OpenSourceLicenseActivity activity = (OpenSourceLicenseActivity) arg1;
            String responseBody = body.trim();
            activity.runOnUiThread(
                    new UiRunnable(12, responseBody, (ActivityOpenSourceLicenseBinding) arg2, (Markwon) arg3));
            break;
        }
        case 7: {
            PermissionGuideActivity activity = (PermissionGuideActivity) arg1;
            String responseBody = body.trim();
            activity.runOnUiThread(
                    new UiRunnable(15, responseBody, (ActivityPermissionGuideBinding) arg2, (Markwon) arg3));
            break;
        }
        default: {
            UserAgreementActivity activity = (UserAgreementActivity) arg1;
            String responseBody = body.trim();
            activity.runOnUiThread(
                    new UiRunnable(16, responseBody, (ActivityUserAgreementBinding) arg2, (Markwon) arg3));
            break;
        }
    }
}

    /** Shows the result of an update check; when a new version exists, a line diff of old and new config text is prepared first. */
    public void showUpdateResult(List results) {
        // Here arg1 is the fragment, arg2 the installed Config and arg3 the ConfigOptions whose
        // path goes to the dialog; only the first element of results is read.
        ConfigFragment fragment = (ConfigFragment) arg1;
        // requireContext throws when the fragment is not attached, so a late result is dropped
        // silently.
        if (!fragment.isAdded() || fragment.requireActivity().isFinishing()) return;
        if (results.isEmpty()) {
            new MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("检查更新").setMessage("检查失败，未获取到结果").setPositiveButton("确定", null).show();
            return;
        }
        ConfigResult result = (ConfigResult) results.get(0);
        // A non-empty error takes precedence over every other field of the result.
        if (result.error != null && !result.error.isEmpty()) {
            new MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle("检查更新失败").setMessage(result.error).setPositiveButton("确定", null).show();
            return;
        }
        if (!result.updateAvailable) {
            Config installed = (Config) arg2;
            String changelogText = installed.getDescription();
            // With no update, the installed version is passed as both the current and the new
            // version, with an empty author and the flag false.
            DialogFragment dialog = ConfigUpdateDialogFragment.newInstance(
                    "检查更新", installed.getName(), changelogText, "", result.installedVersionName, result.installedVersionName, ((ConfigOptions) arg3).path, false);
            // commitAllowingStateLoss avoids the exception a normal commit throws after state is
            // saved, at the cost of the dialog possibly not being restored.
            fragment.getParentFragmentManager().beginTransaction().add(dialog, "config_update").commitAllowingStateLoss();
            return;
        }
        Config installed = (Config) arg2;
        String oldText = fragment.pluginManager.parsePlugin(installed.getPackageName());
        String newText = result.configText != null ? result.configText : "";
        oldText = oldText != null ? oldText : "";
        // The -1 limit keeps trailing empty strings, so "a\n" splits into ["a", ""] and a change
        // to the trailing newline shows in the diff.
        String[] oldLines = oldText.split("\\n", -1);
        String[] newLines = newText.split("\\n", -1);
        int m = oldLines.length, n = newLines.length;
        // longest-common-subsequence table over lines
        int[][] dp = new int[m + 1][n + 1];
        // dp[i][j] is the length of the longest common subsequence of oldLines from i and newLines
        // from j; filling from the end means dp[i+1][..] is always ready, and the extra row and
        // column stay 0.
        for (int i = m - 1; i >= 0; i--) {
            for (int j = n - 1; j >= 0; j--) {
                if (oldLines[i].equals(newLines[j])) dp[i][j] = dp[i + 1][j + 1] + 1;
                else dp[i][j] = Math.max(dp[i + 1][j], dp[i][j + 1]);
            }
        }
        // 3 = unchanged, 2 = removed, 1 = added
        ArrayList diff = new ArrayList();
        int i = 0, j = 0;
        // When lines differ, a removal is preferred whenever it keeps the common subsequence at
        // least as long. For old [a, b] and new [a, c]: a is unchanged, then dp[2][1] = 0 >=
        // dp[1][2] = 0 removes b, and the tail loop adds c.
        while (i < m && j < n) {
            if (oldLines[i].equals(newLines[j])) { diff.add(new IndexedName(3, oldLines[i])); i++; j++; }
            else if (dp[i + 1][j] >= dp[i][j + 1]) { diff.add(new IndexedName(2, oldLines[i])); i++; }
            else { diff.add(new IndexedName(1, newLines[j])); j++; }
        }
        // Once one side runs out, the other side's remaining lines are all removals or all
        // additions.
        while (i < m) { diff.add(new IndexedName(2, oldLines[i])); i++; }
        while (j < n) { diff.add(new IndexedName(1, newLines[j])); j++; }
        // These fields are static and shared, so a second check overwrites them before an earlier
        // dialog installs; savedImeId may be set to null here.
        ConfigJsonHelper.pendingEntries = diff;
        ConfigJsonHelper.savedImeId = result.configText;
        ConfigJsonHelper.cachedKeyBytes = result.rawBytes;
        // The fragment is registered so the install listener can cast it back to ConfigFragment.
        ConfigUpdateDialogFragment.updateListener = fragment;
        DialogFragment dialog = ConfigUpdateDialogFragment.newInstance(
                "发现新版本", installed.getName(), installed.getDescription(),
                result.author != null ? result.author : "", result.installedVersionName, result.versionName, ((ConfigOptions) arg3).path, true);
        fragment.getParentFragmentManager().beginTransaction().add(dialog, "config_update").commitAllowingStateLoss();
    }
}
