/*
 * Shows changes in Shizuku availability on the Shizuku management screen. Each of the four
 * callbacks sets a status text and enables or disables the screen's actions. Only the ready state
 * enables them; it also disables the grant button, hides the install card and then binds the shell
 * service through ShizukuHelper. The not-available state shows the install card that the ready
 * state hides.
 */
package app.ui2;

import android.view.View;

import app.log.AppLogger;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.shizuku.ShizukuHelper;

public final class ShizukuStateListener implements ShizukuHelper.ShizukuCallback {
  public final ShizukuManageActivity activity;

  public ShizukuStateListener(ShizukuManageActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onShizukuDenied() {
    AppLogger.error("ShizukuManage", "Shizuku permission denied");
    int flag = ShizukuManageActivity.DEFAULT_VALUE;
    this.activity.setStatusText("权限被拒绝");
    this.activity.setActionsEnabled(false);
  }

  @Override
  public final void onShizukuNotAvailable() {
    String status = "未运行";
    String tag = "ShizukuManage";
    String message = "Shizuku not available";
    AppLogger.error(tag, message);
    int flag = ShizukuManageActivity.DEFAULT_VALUE;
    ShizukuManageActivity activity = this.activity;
    activity.setStatusText(status);
    activity.binding.cardInstall.setVisibility(View.VISIBLE);
    activity.setActionsEnabled(false);
  }

  @Override
  public final void onShizukuReady() {
    AppLogger.debug("ShizukuManage", "Shizuku permission granted, binding ShellService");
    int flag = ShizukuManageActivity.DEFAULT_VALUE;
    ShizukuManageActivity activity = this.activity;
    activity.setStatusText("已授权");
    activity.binding.btnGrantPermission.setText("已授权");
    activity.binding.btnGrantPermission.setEnabled(false);
    activity.binding.cardInstall.setVisibility(View.GONE);
    activity.setActionsEnabled(true);
    // The shell service is bound only after the screen already shows the granted state.
    ShizukuHelper.getInstance().bindShellService();
  }

  @Override
  public final void onBinderDead() {
    // A dead binder disables the actions but leaves the grant button and install card as they
    // were.
    AppLogger.error("ShizukuManage", "Shizuku binder dead");
    int flag = ShizukuManageActivity.DEFAULT_VALUE;
    this.activity.setStatusText("连接断开");
    this.activity.setActionsEnabled(false);
  }
}
