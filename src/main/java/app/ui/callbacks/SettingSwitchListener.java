/*
 * Handles the settings switches. Modes 0, 1 and 2 write a boolean to BundleUtils.tokenStore and
 * flush it, and mode 2 also updates a running FloatingWindowService. Any other mode controls
 * auto-open-game. Turning it on opens a package dialog built from dialog_auto_open_game, with two
 * preset buttons, a TextConfirmListener and an AutoOpenDismissListener. Turning it off saves the
 * stored package with the flag set to false.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.holder.BundleUtils;
import io.elmelix.mio.R;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

/**
 * SettingFragment 的开关监听器。
 * <p>
 * 按 mode 分发：
 * <ul>
 *   <li>{@code MODE_PANEL_PORTRAIT} 面板竖屏持久化</li>
 *   <li>{@code MODE_SNAP_TO_EDGE} 工具栏吸附持久化</li>
 *   <li>{@code MODE_ACTION_TOAST} 操作气泡开关 + 实时更新 svc.actionToastEnabled</li>
 *   <li>其余 mode：自动打开游戏，checked=true 时弹输入框，false 时直接关闭</li>
 * </ul>
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

  /** 面板竖屏开关 */
  static final int MODE_PANEL_PORTRAIT = 0;
  /** 工具栏吸附开关 */
  static final int MODE_SNAP_TO_EDGE = 1;
  /** 操作气泡开关 */
  static final int MODE_ACTION_TOAST = 2;

  public final int mode;
  public final SettingFragment fragment;

  public SettingSwitchListener(SettingFragment fragment, int mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    final SettingFragment f = fragment;
    switch (mode) {
      case MODE_PANEL_PORTRAIT: {
        // 持久化 PANEL_PORTRAIT
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
          try {
            store.setBoolean(DataManage.Tag.PANEL_PORTRAIT.getKey(), isChecked);
            store.flush();
          } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save panel portrait failed: "), "SettingFragment", e);
          }
        }
        break;
      }
      case MODE_SNAP_TO_EDGE: {
        // 持久化 SNAP_TO_EDGE
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
          try {
            store.setBoolean(DataManage.Tag.SNAP_TO_EDGE.getKey(), isChecked);
            store.flush();
          } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save snap to edge failed: "), "SettingFragment", e);
          }
        }
        break;
      }
      case MODE_ACTION_TOAST: {
        // 持久化 + 实时更新 svc.actionToastEnabled
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
          try {
            store.setBoolean(DataManage.Tag.ACTION_TOAST_ENABLED.getKey(), isChecked);
            store.flush();
            FloatingWindowService svc = FloatingWindowService.runningInstance;
            // Setting the field on a running service makes the change take effect without
            // reloading settings; with no service running, only the stored value changes.
            if (svc != null) svc.actionToastEnabled = isChecked;
          } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save action toast failed: "), "SettingFragment", e);
          }
        }
        break;
      }
      default: {
        // 自动打开游戏：checked=true 时弹输入框，checked=false 时直接关闭
        if (isChecked) {
          View dialogView = LayoutInflater.from(f.requireContext()).inflate(R.layout.dialog_auto_open_game, null);
          EditText edit = dialogView.findViewById(R.id.edit_game_package);
          String current = SettingFragment.getAutoOpenGamePackage();
          // An empty stored package leaves the field blank so its hint can show; otherwise the old
          // name is prefilled with the caret at its end.
          if (!current.isEmpty()) {
            edit.setText(current);
            edit.setSelection(edit.getText().length());
          }
          // Each preset button gets its own listener bound to the same EditText, so a click
          // overwrites whatever the user typed.
          dialogView.findViewById(R.id.btn_preset_international).setOnClickListener(
              new PresetPackageClickListener(f, edit, PresetPackageClickListener.MODE_PKG_MC));
          dialogView.findViewById(R.id.btn_preset_netease).setOnClickListener(
              new PresetPackageClickListener(f, edit, PresetPackageClickListener.MODE_PKG_MCPE));
          new MaterialAlertDialogBuilder(f.requireContext())
              .setTitle("自动打开游戏")
              .setView(dialogView)
              .setPositiveButton("确定",
                  new TextConfirmListener(f, edit, 0))
              .setNegativeButton("取消", null)
              .setOnDismissListener(new AutoOpenDismissListener(f))
              .show();
        } else {
          // The stored package is passed back unchanged, so switching off keeps the name for the
          // next time the switch is turned on.
          f.saveAutoOpenGame(SettingFragment.getAutoOpenGamePackage(), false);
        }
        break;
      }
    }
  }
}
