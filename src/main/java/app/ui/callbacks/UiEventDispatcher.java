/*
 * One class serves as several unrelated callbacks, and each instance uses only the interface that
 * its kind and stored objects fit. These are an editor line writer, a trigger-type chip listener,
 * a drawer navigation listener, and network failure and success handlers. Failure kinds 5, 6 and 7
 * and the default each post a TaskRunnable carrying the error text and binding to their activity's
 * UI thread. Success kind 0 forwards to the user fragment. Any other success kind parses a
 * profile, stores it in a view model and posts a DispatchRunnable.
 */
package app.ui.callbacks;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;

import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventManager;
import io.github.rosemoe.sora.event.HoverEvent;
import io.github.rosemoe.sora.text.Content;
import io.github.rosemoe.sora.text.ContentIO;
import io.github.rosemoe.sora.text.ContentLine;
import io.github.rosemoe.sora.widget.component.EditorDiagnosticTooltipWindow;
import io.elmelix.mio.HelpActivity;
import io.elmelix.mio.OpenSourceLicenseActivity;
import io.elmelix.mio.PermissionGuideActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.UserAgreementActivity;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.databinding.ActivityHelpBinding;
import io.elmelix.mio.databinding.ActivityOpenSourceLicenseBinding;
import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;
import io.elmelix.mio.databinding.ActivityUserAgreementBinding;
import io.elmelix.mio.navigation.UserFragment;

import java.io.BufferedWriter;

import org.json.JSONObject;

import app.action.Trigger;
import app.log.AppLogger;
import app.ui3.VisualEditViewHolder;
import app.net.ErrorCallback;

public final class UiEventDispatcher implements NavigationView.OnNavigationItemSelectedListener, Content.ContentLineConsumer2, EventManager.NoUnsubscribeReceiver, ErrorCallback, ChipGroup.OnCheckedChangeListener {

    /**
     * Chooses the branch in onFailure and onResponse; the other callbacks do not read it.
     */
    public final int kind;

    public final Object target;

    /**
     * The second object of each use: a writer, a trigger, a navigation view, a view binding, an
     * updater or a PluginManager.
     */
    public final Object extra;

    public UiEventDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Builds the chip group listener for one trigger, fixing the kind at 9.
     */
    public UiEventDispatcher(VisualEditViewHolder visualEditViewHolder, Trigger trigger, int i) {
        this.kind = 9;
        this.target = visualEditViewHolder;
        this.extra = trigger;
    }

    @Override
    public void accept(int i, ContentLine contentLine, Content.ContentLineConsumer2.AbortFlag abortFlag) {
        Object buffer = this.target;
        Object writer = this.extra;

        // Each line is written with its own line separator.
        try {
            ((BufferedWriter) writer).write(contentLine.getBackingCharArray(), 0, contentLine.length());
            ((BufferedWriter) writer).write(contentLine.getLineSeparator().getChars());
        } catch (java.io.IOException e) {
            // accept declares no checked exception, so an IOException is rethrown wrapped in a
            // RuntimeException and propagates to the caller of accept.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int i) {
        VisualEditViewHolder h = (VisualEditViewHolder) this.target;

        Trigger activeTrigger = (Trigger) this.extra;
        // 获取被选中的 Chip ID
        if (i == R.id.chipSwitch) {
            activeTrigger.triggerType = TriggerModel.SWITCH;
        } else if (i == R.id.chipPressurePlate) {
            activeTrigger.triggerType = TriggerModel.PRESSURE_PLATE;
        } else {
            activeTrigger.triggerType = TriggerModel.BUTTON;
        }
        // The pressure plate settings are visible only for PRESSURE_PLATE and GONE otherwise, and
        // markDirty runs on every change, even when the same type is picked again.
        h.binding.pressurePlateSettingsContainer.setVisibility(activeTrigger.triggerType == TriggerModel.PRESSURE_PLATE ? View.VISIBLE : View.GONE);
        h.markDirty();
    }

    @Override
    public void onEvent(Event event) {
        // The tooltip window's hover handling (protected in the editor library, which registers
        // and runs it itself).
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // A picked destination closes the drawer that holds the navigation view.
        boolean handled = NavigationUI.onNavDestinationSelected(menuItem, (NavController) this.target);
        // The parent is closed only when the selection was handled and the parent implements
        // Openable, as DrawerLayout does; otherwise it is left as it is.
        if (handled && ((NavigationView) this.extra).getParent() instanceof androidx.customview.widget.Openable) {
            ((androidx.customview.widget.Openable) ((NavigationView) this.extra).getParent()).close();
        }
        return handled;
    }

    @Override
    public void onFailure(int i, String str) {
        Object binding = this.extra;
        Object activity = this.target;

        switch (this.kind) {
            case 5: {
                HelpActivity helpActivity = (HelpActivity) activity;
                int defaultCode = HelpActivity.defaultCode;
                // Views may only be touched on the UI thread, so the error text and binding are
                // handed to TaskRunnable kind 10 there.
                helpActivity.runOnUiThread(new TaskRunnable(10, str, helpActivity, (ActivityHelpBinding) binding));
                break;
            }
            case 6: {
                OpenSourceLicenseActivity openSourceLicenseActivity = (OpenSourceLicenseActivity) activity;
                int defaultCode = OpenSourceLicenseActivity.defaultCode;
                openSourceLicenseActivity.runOnUiThread(new TaskRunnable(13, str, openSourceLicenseActivity, (ActivityOpenSourceLicenseBinding) binding));
                return;
            }
            case 7: {
                PermissionGuideActivity permissionGuideActivity = (PermissionGuideActivity) activity;
                int defaultCode = PermissionGuideActivity.defaultCode;
                permissionGuideActivity.runOnUiThread(new TaskRunnable(14, str, permissionGuideActivity, (ActivityPermissionGuideBinding) binding));
                return;
            }
            // Every kind other than 5, 6 and 7 is treated as the user agreement screen and uses
            // TaskRunnable kind 17.
            default: {
                UserAgreementActivity userAgreementActivity = (UserAgreementActivity) activity;
                int noFlags = UserAgreementActivity.NO_FLAGS;
                userAgreementActivity.runOnUiThread(new TaskRunnable(17, str, userAgreementActivity, (ActivityUserAgreementBinding) binding));
                break;
            }
        }
    }

    /**
     * Kind 0 passes the result to UserFragment.handleResponse with a fixed success text and the
     * updater held in extra. Any other kind expects target to be a StateViewModel and extra a
     * PluginManager whose target is the UserFragment.
     */
    public void onResponse(int code, String body) {
        Object target = this.target;
        Object extra = this.extra;

        switch (this.kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                userFragment.handleResponse(code, body, "昵称更新成功", (UserProfileUpdater) extra);
                break;
            }
            default: {
                PluginManager pm = (PluginManager) extra;
                UserFragment fragment = (UserFragment) pm.target;

                StateViewModel vm = (StateViewModel) target;

                try {
                    JSONObject json = new JSONObject(body.trim());
                    // Success needs HTTP 200 and a body code of 200; a missing integer code throws
                    // and is reported as a parse failure.
                    if (code == 200 && json.getInt("code") == 200) {
                        JSONObject data = json.optJSONObject("data");
                        // With data present, the view model stores the whole object, the "gender"
                        // value (0 when absent) and enabled set to true before DispatchRunnable
                        // kind 3 is posted. Success without data posts kind 2 with a fixed message
                        // instead.
                        if (data != null) {
                            vm.settings = data;
                            vm.count = data.optInt("gender", 0);
                            vm.enabled = true;
                            fragment.runOnUiThread(new DispatchRunnable(3, pm, data));
                        } else {
                            fragment.runOnUiThread(new DispatchRunnable(2, pm, "暂无用户资料"));
                        }
                    } else {
                        // The server's "msg" text is shown when present, else a default failure
                        // text, and it reaches the screen through DispatchRunnable kind 2.
                        String message = json.optString("msg", "获取用户信息失败");
                        AppLogger.error("UserViewModel", "load profile failed: " + message);
                        fragment.runOnUiThread(new DispatchRunnable(2, pm, message));
                    }
                } catch (Exception e) {
                    AppLogger.error("UserViewModel", "load profile parse error: " + e.getMessage());
                    fragment.runOnUiThread(new DispatchRunnable(2, pm, "解析失败"));
                }

            }
        }
    }
}
