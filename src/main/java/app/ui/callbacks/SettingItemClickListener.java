/*
 * Dispatches clicks on the settings list by a fixed mode from 0 to 23. Most modes start an
 * Activity with the fragment's context. Others build a MaterialAlertDialogBuilder dialog whose
 * choices go to SettingChoiceClickListener, TextConfirmListener, MultiClickListener or
 * MultiActionClickListener. The two crosshair modes launch the fragment's image picker. A mode
 * outside the listed constants opens PermissionActivity.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.floating.FloatingFeatureList;
import app.holder.BundleUtils;
import api.ApiClientProvider;
import io.elmelix.mio.BackupActivity;
import io.elmelix.mio.CheckUpdateActivity;
import io.elmelix.mio.ClearDataActivity;
import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.DeveloperActivity;
import io.elmelix.mio.DeveloperModeActivity;
import io.elmelix.mio.DonateActivity;
import io.elmelix.mio.HelpActivity;
import io.elmelix.mio.ImportBackupActivity;
import io.elmelix.mio.PermissionActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.RunLogActivity;
import io.elmelix.mio.SecurityActivity;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.TerminalActivity;
import io.elmelix.mio.navigation.SettingFragment;

/**
 * SettingFragment 的列表项点击分发器。
 * <p>
 * 按 mode 分发到各设置入口：启动对应 Activity 或弹出配置对话框；其余 mode 打开权限页面。
 */
public final class SettingItemClickListener implements View.OnClickListener {

  /** 以下常量值即分发 mode。 */
  static final int ITEM_SHIZUKU_ID = 0;
  /**
   * Each constant is matched by exactly one case in onClick, and together they cover 0 through 23
   * with no gaps.
   */
  static final int ITEM_IME_ID = 1;
  static final int ITEM_DEV_MODE_ID = 2;
  static final int ITEM_TERMINAL_ID = 3;
  static final int ITEM_SECURITY_ID = 4;
  static final int ITEM_RUN_LOG_ID = 5;
  static final int ITEM_CRASH_LOG_ID = 6;
  static final int ITEM_SHORTCUT_SOUND_ON_ID = 7;
  static final int ITEM_SHORTCUT_SOUND_OFF_ID = 8;
  static final int ITEM_THEME_MODE_ID = 9;
  static final int ITEM_FEATURE_LIST_STYLE_ID = 10;
  static final int ITEM_NEW_TOAST_POSITION_ID = 11;
  static final int ITEM_CROSSHAIR_ICON_ID = 12;
  static final int ITEM_CROSSHAIR_ICON_ALT_ID = 13;
  static final int ITEM_NEW_TOAST_COLOR_ID = 14;
  static final int ITEM_DEVELOPER_ID = 15;
  static final int ITEM_NEW_TOAST_WATERMARK_ID = 16;
  static final int ITEM_FEATURE_LIST_RENDERER_ID = 17;
  static final int ITEM_CHECK_UPDATE_ID = 18;
  static final int ITEM_DONATE_ID = 19;
  static final int ITEM_BACKUP_ID = 20;
  static final int ITEM_IMPORT_BACKUP_ID = 21;
  static final int ITEM_CLEAR_DATA_ID = 22;
  static final int ITEM_HELP_ID = 23;

  public final int mode;
  public final SettingFragment fragment;

  public SettingItemClickListener(SettingFragment fragment, int mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override
  public void onClick(View v) {
    final SettingFragment f = fragment;
    // The default branch sits between cases, but Java still tries every explicit case first, so
    // only a value outside 0–23, e.g. 24, reaches PermissionActivity.
    switch (mode) {
      case ITEM_SHIZUKU_ID: {
        f.startActivity(new Intent(f.requireContext(), ShizukuManageActivity.class));
        break;
      }
      default: {
        f.startActivity(new Intent(f.requireContext(), PermissionActivity.class));
        break;
      }
      case ITEM_IME_ID: {
        // This is an implicit intent to the system input-method settings, so it takes no component
        // class or context.
        f.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
        break;
      }
      case ITEM_DEV_MODE_ID: {
        f.startActivity(new Intent(f.requireContext(), DeveloperModeActivity.class));
        break;
      }
      case ITEM_FEATURE_LIST_STYLE_ID: {
        final int current = FloatingFeatureList.featureListStyle();
        final CharSequence[] items = {"轮廓描边", "右侧竖条", "分隔条", "纯文字"};
        // The stored style is clamped into the four item indexes, e.g. 7 becomes 3 and -1 becomes
        // 0, so the dialog never checks a missing row.
        final int safeSelected = Math.max(0, Math.min(3, current));
        new MaterialAlertDialogBuilder(f.requireContext())
            .setTitle("功能列表样式")
            .setSingleChoiceItems(items, safeSelected,
                new SettingChoiceClickListener(f, SettingChoiceClickListener.MODE_FEATURE_LIST_STYLE))
            .setNegativeButton("取消", null)
            .show();
        break;
      }
      case ITEM_TERMINAL_ID: {
        f.startActivity(new Intent(f.requireContext(), TerminalActivity.class));
        break;
      }
      case ITEM_BACKUP_ID: {
        f.startActivity(new Intent(f.requireContext(), BackupActivity.class));
        break;
      }
      case ITEM_IMPORT_BACKUP_ID: {
        f.startActivity(new Intent(f.requireContext(), ImportBackupActivity.class));
        break;
      }
      case ITEM_SECURITY_ID: {
        f.startActivity(new Intent(f.requireContext(), SecurityActivity.class));
        break;
      }
      case ITEM_RUN_LOG_ID: {
        f.startActivity(new Intent(f.requireContext(), RunLogActivity.class));
        break;
      }
      case ITEM_CRASH_LOG_ID: {
        f.startActivity(new Intent(f.requireContext(), CrashLogActivity.class));
        break;
      }
      case ITEM_CLEAR_DATA_ID: {
        f.startActivity(new Intent(f.requireContext(), ClearDataActivity.class));
        break;
      }
      case ITEM_DONATE_ID: {
        f.startActivity(new Intent(f.requireContext(), DonateActivity.class));
        break;
      }
      case ITEM_SHORTCUT_SOUND_ON_ID: {
        f.showShortcutSoundDialog(true);
        break;
      }
      case ITEM_SHORTCUT_SOUND_OFF_ID: {
        f.showShortcutSoundDialog(false);
        break;
      }
      case ITEM_THEME_MODE_ID: {
        // The theme is read from the shared store; only 1 or 2 select their own row, and any other
        // value, including 0, checks 跟随系统.
        int currentMode = ApiClientProvider.getThemeMode(BundleUtils.tokenStore);
        final CharSequence[] items = {"跟随系统", "暗色模式", "浅色模式"};
        int safeSelected = (currentMode == 1) ? 1
            : (currentMode == 2) ? 2
            : 0;
        new MaterialAlertDialogBuilder(f.requireContext())
            .setTitle("主题模式")
            .setSingleChoiceItems(items, safeSelected,
                new SettingChoiceClickListener(f, SettingChoiceClickListener.MODE_THEME))
            .setNegativeButton("取消", null)
            .show();
        break;
      }
      case ITEM_HELP_ID: {
        f.startActivity(new Intent(f.requireContext(), HelpActivity.class));
        break;
      }
      case ITEM_DEVELOPER_ID: {
        f.startActivity(new Intent(f.requireContext(), DeveloperActivity.class));
        break;
      }
      case ITEM_CHECK_UPDATE_ID: {
        f.startActivity(new Intent(f.requireContext(), CheckUpdateActivity.class));
        break;
      }
      case ITEM_NEW_TOAST_WATERMARK_ID: {
        final String current = FloatingFeatureList.watermarkText();
        View dialogView = LayoutInflater.from(f.requireContext()).inflate(R.layout.dialog_edit_text, null);
        EditText etInput = dialogView.findViewById(R.id.editInput);
        etInput.setHint("Mio");
        etInput.setSingleLine(true);
        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The field is prefilled with the current watermark text, and the caret is placed after it
        // so the user can keep typing.
        etInput.setText(current);
        etInput.setSelection(etInput.getText().length());
        new MaterialAlertDialogBuilder(f.requireContext())
            .setTitle("功能列表水印")
            .setView(dialogView)
            .setPositiveButton("确定",
                new TextConfirmListener(f, etInput, 1))
            .setNegativeButton("取消", null)
            .show();
        break;
      }
      case ITEM_NEW_TOAST_POSITION_ID: {
        final int current = FloatingFeatureList.newToastPosition();
        final CharSequence[] items = {"底部", "顶部"};
        new MaterialAlertDialogBuilder(f.requireContext())
            .setTitle("气泡显示位置")
            .setSingleChoiceItems(items, current == 1 ? 1 : 0,
                new SettingChoiceClickListener(f, SettingChoiceClickListener.MODE_NEW_TOAST_POSITION))
            .setNegativeButton("取消", null)
            .show();
        break;
      }
      case ITEM_NEW_TOAST_COLOR_ID: {
        // There are 20 swatches in five columns, giving four rows; the index of each swatch in
        // this array is also its child index in the grid.
        final int[] colorPalette = {
            0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4,
            0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFFFEB3B, 0xFFFF9800,
            0xFFFF5722, 0xFF795548, 0xFF607D8B, 0xFF37474F, 0xFFB0BEC5
        };
        final int currentColor = FloatingFeatureList.newToastColor(f.requireContext());
        GridLayout grid = new GridLayout(f.requireContext());
        grid.setColumnCount(5);
        final int dp48 = f.requireContext().getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
        final int dp4 = f.requireContext().getResources().getDimensionPixelSize(R.dimen.color_swatch_spacing);
        for (int color : colorPalette) {
          View swatch = new View(f.requireContext());
          GradientDrawable drawable = new GradientDrawable();
          drawable.setShape(GradientDrawable.OVAL);
          drawable.setColor(color);
          // Only an exact ARGB match gets the white ring, so a saved colour that is not in the
          // palette marks no swatch.
          if (currentColor == color) {
            drawable.setStroke(
                f.requireContext().getResources().getDimensionPixelSize(R.dimen.color_swatch_stroke),
                0xFFFFFFFF);
          }
          swatch.setBackground(drawable);
          GridLayout.LayoutParams params = new GridLayout.LayoutParams();
          params.width = dp48;
          params.height = dp48;
          params.setMargins(dp4, dp4, dp4, dp4);
          grid.addView(swatch, params);
        }
        // The dialog is built before the swatch listeners because each listener needs the dialog
        // instance d.
        final AlertDialog d = new MaterialAlertDialogBuilder(f.requireContext())
            .setTitle("新提示气泡颜色")
            .setView(grid)
            .setNegativeButton("跟随软件主题",
                new SettingChoiceClickListener(f, SettingChoiceClickListener.MODE_NEW_TOAST_FOLLOW_THEME))
            .show();
        for (int i = 0; i < grid.getChildCount(); i++) {
          final int color = colorPalette[i];
          // Child i matches colorPalette[i] because the swatches were added in array order; each
          // swatch passes its colour and the dialog to MultiClickListener with mode 0.
          grid.getChildAt(i).setOnClickListener(
              new MultiClickListener(f, color, d, 0));
        }
        break;
      }
      case ITEM_CROSSHAIR_ICON_ALT_ID: {
        // Both crosshair modes launch the same shortcutSoundOffPicker with an image MIME filter.
        f.shortcutSoundOffPicker.launch(new String[]{"image/*"});
        break;
      }
      case ITEM_FEATURE_LIST_RENDERER_ID: {
        boolean isNew = FloatingFeatureList.isNewFeatureListEnabled();
        final String[] items = {"新版 (GL 渲染)", "旧版 (传统视图)"};
        new MaterialAlertDialogBuilder(f.requireContext())
            .setTitle("功能列表渲染引擎")
            .setSingleChoiceItems(items, isNew ? 0 : 1,
                new MultiActionClickListener(3, f, items))
            .setNegativeButton("取消", null)
            .show();
        break;
      }
      case ITEM_CROSSHAIR_ICON_ID: {
        f.shortcutSoundOffPicker.launch(new String[]{"image/*"});
        break;
      }
    }
  }
}
