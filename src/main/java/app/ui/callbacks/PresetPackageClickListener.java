/*
 * Fills the auto-open-game package field when a preset button is clicked. Mode 0 writes the first
 * fixed package name, and any other mode writes the second; the caret is then moved to the end of
 * the text.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.EditText;

import io.elmelix.mio.navigation.SettingFragment;

/**
 * 自动打开游戏对话框中两个预设包名按钮的点击监听器。
 * <p>
 * 点击后执行 {@code et.setText(pkg); et.setSelection(len)}，按 mode 选择目标包名。
 */
public final class PresetPackageClickListener implements View.OnClickListener {

  /** 点击 "MC" 预设按钮 */
  static final int MODE_PKG_MC = 0;
  /** 点击 "网易" 预设按钮 */
  static final int MODE_PKG_MCPE = 1;

  public final int mode;
  public final EditText input;

  /**
   * The fragment argument is accepted but not stored; only the input field and the mode are kept.
   */
  public PresetPackageClickListener(SettingFragment fragment, EditText input, int mode) {
    this.input = input;
    this.mode = mode;
  }

  @Override
  public void onClick(View v) {
    final EditText edit = input;
    switch (mode) {
      case MODE_PKG_MC: {
        String pkg = "com.mojang.minecraftpe";
        edit.setText(pkg);
        // The caret goes after the last character of the inserted name, e.g. offset 22 for the
        // first package.
        edit.setSelection(pkg.length());
        break;
      }
      default: {
        String pkg = "com.netease.x19";
        edit.setText(pkg);
        edit.setSelection(pkg.length());
        break;
      }
    }
  }
}
