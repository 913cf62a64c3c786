/*
 * Handles the home screen's buttons, each listener carrying a fixed kind chosen at construction
 * that picks its action. Kinds 0 and 1 both open the mode dialog. Kinds 2 to 6 open a screen or
 * the input method picker, and every other kind toggles the floating window service. The toggle
 * reads and writes FloatingWindowService.serviceRunning, a static flag shared with that service,
 * and then asks the fragment to refresh its status display.
 */
package app.ui.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.ConfigShopActivity;
import io.elmelix.mio.PermissionActivity;
import io.elmelix.mio.PermissionGuideActivity;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.HomeFragment;

import ime.config.ConfigJsonHelper;
import app.log.AppLogger;

public final class HomeButtonClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and stays fixed for the listener's whole life.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeButtonClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    // implements View.OnClickListener
    public final void onClick(View v) {
        HomeFragment fragment = this.fragment;
        // Kinds 0 and 1 run identical code, so either value opens the mode dialog.
        switch (this.kind) {
            case 0: {
                String[] modeNames = HomeFragment.modeNames;
                fragment.showModeDialog();
                return;
            }
            case 1: {
                String[] modeNames = HomeFragment.modeNames;
                fragment.showModeDialog();
                return;
            }
            case 2: {
                String[] modeNames = HomeFragment.modeNames;
                fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) ShizukuManageActivity.class));
                return;
            }
            case 3: {
                String[] modeNames = HomeFragment.modeNames;
                // Kind 3 starts no activity; it hands the fragment's context to
                // ConfigJsonHelper.showImePicker.
                ConfigJsonHelper.showImePicker(fragment.requireContext());
                return;
            }
            case 4: {
                String[] modeNames = HomeFragment.modeNames;
                fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) PermissionActivity.class));
                return;
            }
            case 5: {
                String[] modeNames = HomeFragment.modeNames;
                fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) PermissionGuideActivity.class));
                return;
            }
            case 6: {
                String[] modeNames = HomeFragment.modeNames;
                fragment.startActivity(new Intent(fragment.requireContext(), (Class<?>) ConfigShopActivity.class));
                return;
            }
            // Any kind above 6 or below 0 lands here and toggles the floating window service.
            default: {
                String[] modeNames = HomeFragment.modeNames;
                // Without overlay permission nothing is started and the running flag is unchanged.
                // The dialog's positive button goes to DialogClickListener kind 0.
                if (!Settings.canDrawOverlays(fragment.requireContext())) {
                    new MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle("服务启动失败")
                            .setMessage("原因: 启动服务的必备权限未被授予,请在\"权限管理\"中授予所需权限")
                            .setPositiveButton("权限管理", new DialogClickListener(0, fragment))
                            .setNeutralButton("关闭", null)
                            .show();
                    AppLogger.debug("HomeFragment", "TODO: overlay permission not granted, cannot start floating window");
                    return;
                }
                // The static flag, not a query of the system, decides whether this click stops or
                // starts the service. It is flipped before the stop or start call, so it already
                // holds the new state when the status refresh at the end runs.
                if (FloatingWindowService.serviceRunning) {
                    FloatingWindowService.serviceRunning = false;
                    fragment.requireContext().stopService(new Intent(fragment.requireContext(), FloatingWindowService.class));
                } else {
                    // Notification permission is asked only on API 33 and later, and only when not
                    // already granted. The request is asynchronous, so the service starts whatever
                    // the answer. 100 is the request code.
                    if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        fragment.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                    }
                    FloatingWindowService.serviceRunning = true;
                    // Under Android's rule for startForegroundService, the started service must
                    // itself promote to the foreground shortly after starting.
                    fragment.requireContext().startForegroundService(new Intent(fragment.requireContext(), FloatingWindowService.class));
                }
                // Runs after both the stop and the start path, but not after the
                // permission-failure return above.
                fragment.updateServiceStatusUi();
                return;
            }
        }
    }
}
