/*
 * Routes UI callbacks from several screens to one handler whose integer kind picks the behaviour
 * and whose target object is cast to the type that behaviour expects. Each interface method reads
 * kind or target and then acts on that object: insets pad a screen's toolbar and content,
 * refreshes reload a screen, a chip change switches the floating panel's input mode, a picked file
 * starts a background import, and an API reply fills a post screen. The kind and target are fixed
 * at construction, and the one piece of mutable state is the remembered swipe-refresh end offset
 * used by one insets case.
 */
package app.ui2;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import app.net.ApiCallback;
import app.ui.callbacks.DispatchRunnable;
import app.floating.FloatingSettingsPanel;
import app.floating.ImeSwitchTask;
import ime.config.ConfigJsonHelper;
import app.injector.ImeKeyInjector;
import app.log.AppLogger;

import io.elmelix.mio.ImportBackupActivity;
import io.elmelix.mio.PermissionActivity;
import io.elmelix.mio.PostDetailActivity;
import io.elmelix.mio.RunLogActivity;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;
import io.elmelix.mio.databinding.ActivityCreatePostBinding;
import io.elmelix.mio.databinding.ActivityCreateResourceBinding;
import io.elmelix.mio.databinding.ActivityDeveloperBinding;
import io.elmelix.mio.databinding.ActivityDeveloperModeBinding;
import io.elmelix.mio.databinding.ActivityDonateBinding;
import io.elmelix.mio.databinding.ActivityForgotPasswordBinding;
import io.elmelix.mio.databinding.ActivityForumSectionBinding;
import io.elmelix.mio.databinding.ActivityHelpBinding;
import io.elmelix.mio.databinding.ActivityImportBackupBinding;
import io.elmelix.mio.databinding.ActivityMyMessagesBinding;
import io.elmelix.mio.databinding.ActivityOpenSourceLicenseBinding;
import io.elmelix.mio.databinding.ActivityPermissionBinding;
import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;
import io.elmelix.mio.databinding.ActivityPostDetailBinding;
import io.elmelix.mio.databinding.ActivityReportBinding;
import io.elmelix.mio.databinding.ActivityResourceDetailBinding;
import io.elmelix.mio.databinding.ActivityRunLogBinding;
import io.elmelix.mio.databinding.ActivitySecurityBinding;
import io.elmelix.mio.databinding.ActivityTerminalBinding;
import io.elmelix.mio.databinding.ActivityUserAgreementBinding;
import io.elmelix.mio.injector.KeyInjectorType;
import io.elmelix.mio.navigation.CompileLogDialogFragment;
import io.elmelix.mio.shizuku.ShizukuHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic handler class - routes to appropriate handler methods based on kind
 */
public final class ActivityEventHandler implements 
        OnApplyWindowInsetsListener,
        ActivityResultCallback<Uri>,
        SwipeRefreshLayout.OnRefreshListener,
        ApiCallback,
        ChipGroup.OnCheckedStateChangeListener {

    /**
     * Selects the branch in onRefresh and onApplyWindowInsets; the other callbacks ignore it and
     * rely on target alone, so a handler must be built with a kind and a target that agree.
     */
    public final int kind;
    /**
     * Cast to a concrete activity, fragment, panel or view binding in every method, so a
     * mismatched target fails with ClassCastException at the first callback.
     */
    public final Object target;
    /**
     * Holds the swipe-refresh progress end offset captured on the first insets pass for kind 14;
     * it stays null until then and is never reset, so later passes add to the original value
     * rather than to an already shifted one.
     */
    private Integer progressEndOffsetBase;

    /**
     * Stores the routing pair unchanged; nothing is validated here, so an unknown kind only shows
     * up when a callback runs.
     */
    public ActivityEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // ============================================
    // ActivityResultCallback<Uri>
    // ============================================
    @Override
    public void onActivityResult(Uri uri) {
        // The cast runs before the null check, so even a cancelled pick requires target to be an
        // ImportBackupActivity.
        ImportBackupActivity activity = (ImportBackupActivity) target;
        // A null uri is returned when the picker is dismissed without a choice; nothing is started
        // then.
        if (uri == null) return;
        // Work is moved off the calling thread by starting a new Thread with a DispatchRunnable
        // built from value 23, the activity and the chosen uri.
        new Thread(new DispatchRunnable(23, activity, uri)).start();
    }

    // ============================================
    // SwipeRefreshLayout.OnRefreshListener
    // ============================================
    @Override
    public void onRefresh() {
        // Kind 13 refreshes a PermissionActivity; any other kind is treated as a RunLogActivity
        // and reloads its logs.
        switch (kind) {
            case 13:
                ((PermissionActivity) target).refreshStates();
                break;
            default:
                ((RunLogActivity) target).loadLogs();
                break;
        }
    }

    /**
     * Forwards a line to the CompileLogDialogFragment held in target; no kind check is made, so it
     * needs a handler built around that fragment.
     */
    public void appendLog(String message) {
        ((CompileLogDialogFragment) target).appendLog(message);
    }

    // ============================================
    // ChipGroup.OnCheckedStateChangeListener
    // ============================================
    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // The panel supplies the chips, the current inputMode, the context and an optional
        // floatingService used for messages.
        FloatingSettingsPanel self = (FloatingSettingsPanel) target;
        // An empty list means no chip is checked; the call is ignored and the mode is left as it
        // is.
        if (checkedIds == null || checkedIds.isEmpty()) return;

        // Only the first checked id is considered, so with more than one chip checked the rest are
        // ignored.
        int checkedId = checkedIds.get(0);
        // Any chip other than the Shizuku one maps to mode 0; for example, checking the Shizuku
        // chip gives 1, any other chip gives 0.
        int mode = (checkedId == self.binding.chipModeShizuku.getId()) ? 1 : 0;
        // Reselecting the current mode returns early, so no readiness check or switch is repeated.
        if (mode == self.inputMode) return;

        if (mode == 0) {
            // setInputMode(0) runs only when the preceding check call for KeyInjectorType.IME
            // returns without throwing; an IllegalStateException skips it and leads to the
            // fallback below.
            try {
                com.bumptech.glide.c_2.checkInjectorReady(KeyInjectorType.IME, self.context);
                self.setInputMode(0);
            } catch (IllegalStateException e) {
                AppLogger.warn("FloatingSettingsPanel", "mode switch to IME failed: " + e.getMessage());
                // When the IME is not enabled, the panel is asked to update its chips and the
                // exception message is shown if a floating service is attached; inputMode is left
                // unchanged.
                if (!ImeKeyInjector.isImeEnabled(self.context)) {
                    self.updateModeChips();
                    if (self.floatingService != null) self.floatingService.showMessage(e.getMessage());
                } else {
                    // When the IME is enabled but the check still failed, switchToMioIme is called
                    // and an ImeSwitchTask with value 2 then runs on a new thread, so the UI
                    // thread does not wait for the switch.
                    ConfigJsonHelper.switchToMioIme(self.context);
                    new Thread(new ImeSwitchTask(self, 2)).start();
                }
            }
        } else {
            try {
                // Mirrors the IME branch: setInputMode(1) runs only if the check call for
                // KeyInjectorType.SHIZUKU does not throw.
                com.bumptech.glide.c_2.checkInjectorReady(KeyInjectorType.SHIZUKU, self.context);
                self.setInputMode(1);
            } catch (IllegalStateException e) {
                AppLogger.warn("FloatingSettingsPanel", "mode switch to Shizuku failed: " + e.getMessage());
                // A reconnect is tried only in the single case where Shizuku is running and
                // granted but its service is not bound; every other failure falls through to the
                // else branch.
                if (ShizukuHelper.getInstance().isRunning()
                        && ShizukuHelper.getInstance().isGranted()
                        && !ShizukuHelper.getInstance().isServiceBound()) {
                    // A fixed notice is shown before rebinding, and only if a floating service is
                    // attached.
                    if (self.floatingService != null) self.floatingService.showMessage("Shizuku服务未连接，正在重连");
                    // bindShellService is requested first, then an ImeSwitchTask with value 3 is
                    // started on a new thread.
                    ShizukuHelper.getInstance().bindShellService();
                    new Thread(new ImeSwitchTask(self, 3)).start();
                } else {
                    // Same outcome as the IME failure path: updateModeChips is called, the
                    // exception text is shown if possible and inputMode is not changed.
                    self.updateModeChips();
                    if (self.floatingService != null) self.floatingService.showMessage(e.getMessage());
                }
            }
        }
    }

    // ============================================
    // ApiCallback
    // ============================================
    @Override
    public void onResponse(int statusCode, String responseData) {
        // The cast ties this callback to PostDetailActivity; statusCode plays no part, and success
        // is judged from the JSON body.
        PostDetailActivity activity = (PostDetailActivity) target;
        try {
            // Trimming drops surrounding whitespace before parsing; a null responseData would
            // throw NullPointerException here, which the JSONException catch does not handle.
            JSONObject json = new JSONObject(responseData.trim());
            // The body must hold an integer code; a missing or non-numeric value throws
            // JSONException.
            int code = json.getInt("code");
            // Only code 200 counts as success; any other value, for example 404 or 500, takes the
            // message branch.
            if (code == 200) {
                // Every field below is read with a strict getter, so one missing key aborts the
                // whole update and nothing is posted to the UI.
                JSONObject data = json.getJSONObject("data");
                String authorName = data.getString("author_name");
                String authorNickname = data.getString("author_nickname");
                String sectionName = data.getString("section_name");
                String title = data.getString("title");
                String content = data.getString("content");
                String authorAvatar = data.getString("author_avatar");
                String authorUserLevelTitle = data.getString("author_user_level_title");
                int views = data.getInt("views");
                int likes = data.getInt("likes");
                int favorites = data.getInt("favorites");
                int coins = data.getInt("coins");
                int authorMemberLevel = data.getInt("author_member_level");
                // The flags are stored as integers; only exactly 1 becomes true, so 0, 2 or -1 all
                // give false.
                boolean isTop = data.getInt("is_top") == 1;
                boolean isRecommend = data.getInt("is_recommend") == 1;
                int auditStatus = data.getInt("audit_status");
                String createdAt = data.getString("created_at");
                // UI work is posted with runOnUiThread because the views must be changed on the
                // main thread, whatever thread delivers the callback.
                activity.runOnUiThread(new PostDetailUpdater(activity, authorName, authorNickname, sectionName, title, content, createdAt, views, likes, favorites, coins, auditStatus, isRecommend, isTop, authorAvatar, authorUserLevelTitle, authorMemberLevel));
            } else {
                // On failure the server's msg text is shown as a short toast, also posted to the
                // main thread; a missing msg key throws before any toast.
                String msg = json.getString("msg");
                activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
            }
        } catch (JSONException e) {
            // Parse errors are rethrown unchecked, so they propagate to the caller of onResponse
            // instead of being shown to the user.
            throw new RuntimeException(e);
        }
    }

    // ============================================
    // OnApplyWindowInsetsListener
    // ============================================
    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
        // Each case casts target to one screen's binding and pads it from the system-bar insets;
        // kinds with no case here, such as 9, 13, 17 and 20, fall to default and are cast as the
        // user-agreement binding.
        switch (kind) {
            case 0:
                ActivityCreateForumSectionBinding b0 = (ActivityCreateForumSectionBinding) target;
                // systemBars covers both status and navigation bars, so top and bottom come from
                // one Insets value.
                Insets in0 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Only the top padding changes and it is set, not added, so repeated passes stay
                // stable; for example, a 24 px top inset gives a toolbar top padding of 24 each
                // time, never 48.
                b0.toolbar.setPadding(b0.toolbar.getPaddingLeft(), in0.top, b0.toolbar.getPaddingRight(), b0.toolbar.getPaddingBottom());
                // Only the bottom padding of content is replaced, keeping its scrolling area clear
                // of the navigation bar; left, top and right are kept.
                b0.content.setPadding(b0.content.getPaddingLeft(), b0.content.getPaddingTop(), b0.content.getPaddingRight(), in0.bottom);
                // The insets are returned unchanged, so they are not consumed here.
                return windowInsets;
            case 1:
                ActivityCreatePostBinding b1 = (ActivityCreatePostBinding) target;
                Insets in1 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b1.toolbar.setPadding(b1.toolbar.getPaddingLeft(), in1.top, b1.toolbar.getPaddingRight(), b1.toolbar.getPaddingBottom());
                b1.content.setPadding(b1.content.getPaddingLeft(), b1.content.getPaddingTop(), b1.content.getPaddingRight(), in1.bottom);
                return windowInsets;
            case 2:
                ActivityCreateResourceBinding b2 = (ActivityCreateResourceBinding) target;
                Insets in2 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b2.toolbar.setPadding(b2.toolbar.getPaddingLeft(), in2.top, b2.toolbar.getPaddingRight(), b2.toolbar.getPaddingBottom());
                b2.content.setPadding(b2.content.getPaddingLeft(), b2.content.getPaddingTop(), b2.content.getPaddingRight(), in2.bottom);
                return windowInsets;
            case 3:
                ActivityDeveloperBinding b3 = (ActivityDeveloperBinding) target;
                Insets in3 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b3.toolbar.setPadding(b3.toolbar.getPaddingLeft(), in3.top, b3.toolbar.getPaddingRight(), b3.toolbar.getPaddingBottom());
                // This screen pads its RecyclerView instead of a content container, with the same
                // bottom rule.
                b3.recyclerView.setPadding(b3.recyclerView.getPaddingLeft(), b3.recyclerView.getPaddingTop(), b3.recyclerView.getPaddingRight(), in3.bottom);
                return windowInsets;
            case 4:
                ActivityDeveloperModeBinding b4 = (ActivityDeveloperModeBinding) target;
                Insets in4 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b4.toolbar.setPadding(b4.toolbar.getPaddingLeft(), in4.top, b4.toolbar.getPaddingRight(), b4.toolbar.getPaddingBottom());
                b4.content.setPadding(b4.content.getPaddingLeft(), b4.content.getPaddingTop(), b4.content.getPaddingRight(), in4.bottom);
                return windowInsets;
            case 5:
                ActivityDonateBinding b5 = (ActivityDonateBinding) target;
                Insets in5 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b5.toolbar.setPadding(b5.toolbar.getPaddingLeft(), in5.top, b5.toolbar.getPaddingRight(), b5.toolbar.getPaddingBottom());
                b5.content.setPadding(b5.content.getPaddingLeft(), b5.content.getPaddingTop(), b5.content.getPaddingRight(), in5.bottom);
                return windowInsets;
            case 6:
                ActivityForgotPasswordBinding b6 = (ActivityForgotPasswordBinding) target;
                Insets in6 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b6.toolbar.setPadding(b6.toolbar.getPaddingLeft(), in6.top, b6.toolbar.getPaddingRight(), b6.toolbar.getPaddingBottom());
                b6.content.setPadding(b6.content.getPaddingLeft(), b6.content.getPaddingTop(), b6.content.getPaddingRight(), in6.bottom);
                return windowInsets;
            case 7:
                ActivityForumSectionBinding b7 = (ActivityForumSectionBinding) target;
                Insets in7 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Only the toolbar is padded for this screen; no bottom inset is applied.
                b7.toolbar.setPadding(b7.toolbar.getPaddingLeft(), in7.top, b7.toolbar.getPaddingRight(), b7.toolbar.getPaddingBottom());
                return windowInsets;
            case 8:
                ActivityHelpBinding b8 = (ActivityHelpBinding) target;
                Insets in8 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b8.toolbar.setPadding(b8.toolbar.getPaddingLeft(), in8.top, b8.toolbar.getPaddingRight(), b8.toolbar.getPaddingBottom());
                b8.content.setPadding(b8.content.getPaddingLeft(), b8.content.getPaddingTop(), b8.content.getPaddingRight(), in8.bottom);
                return windowInsets;
            case 10:
                ActivityImportBackupBinding b10 = (ActivityImportBackupBinding) target;
                Insets in10 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b10.toolbar.setPadding(b10.toolbar.getPaddingLeft(), in10.top, b10.toolbar.getPaddingRight(), b10.toolbar.getPaddingBottom());
                b10.content.setPadding(b10.content.getPaddingLeft(), b10.content.getPaddingTop(), b10.content.getPaddingRight(), in10.bottom);
                return windowInsets;
            case 11:
                ActivityMyMessagesBinding b11 = (ActivityMyMessagesBinding) target;
                Insets in11 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b11.toolbar.setPadding(b11.toolbar.getPaddingLeft(), in11.top, b11.toolbar.getPaddingRight(), b11.toolbar.getPaddingBottom());
                b11.content.setPadding(b11.content.getPaddingLeft(), b11.content.getPaddingTop(), b11.content.getPaddingRight(), in11.bottom);
                return windowInsets;
            case 12:
                ActivityOpenSourceLicenseBinding b12 = (ActivityOpenSourceLicenseBinding) target;
                Insets in12 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b12.toolbar.setPadding(b12.toolbar.getPaddingLeft(), in12.top, b12.toolbar.getPaddingRight(), b12.toolbar.getPaddingBottom());
                b12.content.setPadding(b12.content.getPaddingLeft(), b12.content.getPaddingTop(), b12.content.getPaddingRight(), in12.bottom);
                return windowInsets;
            case 14:
                ActivityPermissionBinding b14 = (ActivityPermissionBinding) target;
                Insets in14 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b14.toolbar.setPadding(b14.toolbar.getPaddingLeft(), in14.top, b14.toolbar.getPaddingRight(), b14.toolbar.getPaddingBottom());
                // The base is captured once so re-applied insets do not compound; without this the
                // spinner would move further down on every pass.
                if (progressEndOffsetBase == null) progressEndOffsetBase = b14.swipeRefresh.getProgressViewEndOffset();
                // The spinner's end position is pushed down by the top inset, with its start
                // offset kept; for example, a base of 64 and a top inset of 24 gives 88, and a
                // later inset of 30 gives 94, not 118.
                b14.swipeRefresh.setProgressViewOffset(false, b14.swipeRefresh.getProgressViewStartOffset(), progressEndOffsetBase + in14.top);
                b14.content.setPadding(b14.content.getPaddingLeft(), b14.content.getPaddingTop(), b14.content.getPaddingRight(), in14.bottom);
                return windowInsets;
            case 15:
                ActivityPermissionGuideBinding b15 = (ActivityPermissionGuideBinding) target;
                Insets in15 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b15.toolbar.setPadding(b15.toolbar.getPaddingLeft(), in15.top, b15.toolbar.getPaddingRight(), b15.toolbar.getPaddingBottom());
                b15.content.setPadding(b15.content.getPaddingLeft(), b15.content.getPaddingTop(), b15.content.getPaddingRight(), in15.bottom);
                return windowInsets;
            case 16:
                ActivityPostDetailBinding b16 = (ActivityPostDetailBinding) target;
                Insets in16 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b16.toolbar.setPadding(b16.toolbar.getPaddingLeft(), in16.top, b16.toolbar.getPaddingRight(), b16.toolbar.getPaddingBottom());
                b16.content.setPadding(b16.content.getPaddingLeft(), b16.content.getPaddingTop(), b16.content.getPaddingRight(), in16.bottom);
                return windowInsets;
            case 18:
                ActivityReportBinding b18 = (ActivityReportBinding) target;
                Insets in18 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b18.toolbar.setPadding(b18.toolbar.getPaddingLeft(), in18.top, b18.toolbar.getPaddingRight(), b18.toolbar.getPaddingBottom());
                b18.content.setPadding(b18.content.getPaddingLeft(), b18.content.getPaddingTop(), b18.content.getPaddingRight(), in18.bottom);
                return windowInsets;
            case 19:
                ActivityResourceDetailBinding b19 = (ActivityResourceDetailBinding) target;
                Insets in19 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b19.toolbar.setPadding(b19.toolbar.getPaddingLeft(), in19.top, b19.toolbar.getPaddingRight(), b19.toolbar.getPaddingBottom());
                b19.content.setPadding(b19.content.getPaddingLeft(), b19.content.getPaddingTop(), b19.content.getPaddingRight(), in19.bottom);
                return windowInsets;
            case 21:
                ActivityRunLogBinding b21 = (ActivityRunLogBinding) target;
                Insets in21 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b21.toolbar.setPadding(b21.toolbar.getPaddingLeft(), in21.top, b21.toolbar.getPaddingRight(), b21.toolbar.getPaddingBottom());
                b21.content.setPadding(b21.content.getPaddingLeft(), b21.content.getPaddingTop(), b21.content.getPaddingRight(), in21.bottom);
                return windowInsets;
            case 22:
                ActivitySecurityBinding b22 = (ActivitySecurityBinding) target;
                Insets in22 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b22.toolbar.setPadding(b22.toolbar.getPaddingLeft(), in22.top, b22.toolbar.getPaddingRight(), b22.toolbar.getPaddingBottom());
                b22.content.setPadding(b22.content.getPaddingLeft(), b22.content.getPaddingTop(), b22.content.getPaddingRight(), in22.bottom);
                return windowInsets;
            case 23:
                // Unlike the other cases, target here is the activity itself and its binding is
                // read from it.
                ShizukuManageActivity activity23 = (ShizukuManageActivity) target;
                Insets insets23 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                activity23.binding.toolbar.setPadding(
                        activity23.binding.toolbar.getPaddingLeft(), insets23.top,
                        activity23.binding.toolbar.getPaddingRight(), activity23.binding.toolbar.getPaddingBottom());
                // The ScrollView gets the bottom inset so its last items can scroll above the
                // navigation bar.
                activity23.binding.scrollView.setPadding(
                        activity23.binding.scrollView.getPaddingLeft(), activity23.binding.scrollView.getPaddingTop(),
                        activity23.binding.scrollView.getPaddingRight(), insets23.bottom);
                return windowInsets;
            case 24:
                ActivityTerminalBinding b24 = (ActivityTerminalBinding) target;
                Insets in24 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b24.toolbar.setPadding(b24.toolbar.getPaddingLeft(), in24.top, b24.toolbar.getPaddingRight(), b24.toolbar.getPaddingBottom());
                b24.content.setPadding(b24.content.getPaddingLeft(), b24.content.getPaddingTop(), b24.content.getPaddingRight(), in24.bottom);
                return windowInsets;
            // Default also serves every unlisted kind, so any target that is not an
            // ActivityUserAgreementBinding fails with ClassCastException here.
            default:
                ActivityUserAgreementBinding b25 = (ActivityUserAgreementBinding) target;
                Insets in25 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                b25.toolbar.setPadding(b25.toolbar.getPaddingLeft(), in25.top, b25.toolbar.getPaddingRight(), b25.toolbar.getPaddingBottom());
                b25.content.setPadding(b25.content.getPaddingLeft(), b25.content.getPaddingTop(), b25.content.getPaddingRight(), in25.bottom);
                return windowInsets;
        }
    }
}
