/*
 * Handles clicks in the settings dialogs. Mode 0 saves the feature-list style, mode 1 the toast
 * position and mode 2 the theme, each to BundleUtils.tokenStore. After saving, each of these modes
 * updates its summary text in the fragment's binding and dismisses the dialog. Any other mode
 * serves as the follow-theme button of the toast-colour dialog. Store failures are caught, so the
 * summary and dismiss steps still run even when saving fails or the store is null.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;

import app.holder.BundleUtils;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

/**
 * SettingFragment 对话框的点击监听器。
 * <p>
 * 单选对话框按 "点击 position → 写持久化 → UI 刷新 → dismiss" 处理；
 * 其余 mode 为新提示气泡颜色对话框的「跟随软件主题」按钮。
 */
public final class SettingChoiceClickListener implements DialogInterface.OnClickListener {

  /** 功能列表样式：保存样式 + 更新摘要 */
  static final int MODE_FEATURE_LIST_STYLE = 0;
  /** 气泡位置：保存位置 + 实时应用到功能列表 */
  static final int MODE_NEW_TOAST_POSITION = 1;
  /** 主题：保存选择并设置深/浅/跟随系统主题 */
  static final int MODE_THEME = 2;
  /** 新提示气泡颜色对话框内「跟随软件主题」按钮 */
  static final int MODE_NEW_TOAST_FOLLOW_THEME = 3;

  public final int mode;
  public final SettingFragment fragment;

  public SettingChoiceClickListener(SettingFragment fragment, int mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override
  public void onClick(DialogInterface d, int selected) {
    final SettingFragment f = fragment;
    switch (mode) {
      case MODE_FEATURE_LIST_STYLE: {
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
          try {
            // setInt here takes the selected index first and the key second.
            store.setInt(selected, DataManage.Tag.FEATURE_LIST_STYLE.getKey());
            store.flush();
          } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save feature list style failed: "), "SettingFragment", e);
          }
        }
        // The label is chosen by index: 0, 1 and 3 have their own text, and 2 or any other index
        // falls to 分隔条, e.g. selected 2 shows 分隔条.
        String styleText = switch (selected) {
          case 0 -> "轮廓描边";
          case 1 -> "右侧竖条";
          case 3 -> "纯文字";
          default -> "分隔条";
        };
        f.binding.tvFeatureListStyleSummary.setText(styleText);
        // The overlay redraw is called even when the store was null, so the display refreshes from
        // whatever style it can read.
        FloatingWindowService.refreshDisplay();
        d.dismiss();
        break;
      }
      case MODE_NEW_TOAST_POSITION: {
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
          try {
            store.setInt(selected, DataManage.Tag.NEW_TOAST_POSITION.getKey());
            store.flush();
            FloatingWindowService svc = FloatingWindowService.runningInstance;
            if (svc != null && svc.featureList != null) {
              // A running feature list reapplies its notify settings at once, so the new position
              // shows without a restart.
              svc.featureList.applyNotifySettings();
            }
          } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save new toast position failed: "), "SettingFragment", e);
          }
        }
        // Only index 1 reads as top; 0 or any other index is shown as bottom.
        f.binding.tvNewToastPositionSummary.setText(selected == 1 ? "顶部" : "底部");
        d.dismiss();
        break;
      }
      case MODE_THEME: {
        // 持久化的是选项序号：0 跟随系统，1 暗色，2 浅色
        int themeMode = (selected == 1) ? 1
            : (selected == 2) ? 2
            : 0;
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
          try {
            store.putInt(DataManage.Tag.THEME_MODE.getKey(), themeMode);
            store.flush();
          } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("save theme mode failed: "), "ThemeManager", e);
          }
        }
        // Saved 1 maps to MODE_NIGHT_YES and 2 to MODE_NIGHT_NO; anything else follows the system,
        // e.g. selected 5 is saved as 0 and follows the system.
        AppCompatDelegate.setDefaultNightMode(themeMode == 1 ? AppCompatDelegate.MODE_NIGHT_YES
            : themeMode == 2 ? AppCompatDelegate.MODE_NIGHT_NO
            : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        String themeText = switch (selected) {
          case 1 -> "暗色模式";
          case 2 -> "浅色模式";
          default -> "跟随系统";
        };
        f.binding.tvThemeModeSummary.setText(themeText);
        d.dismiss();
        break;
      }
      default: {
        // A null colour is saved for the follow-theme choice, then the summary is re-read from
        // storage.
        SettingFragment.saveNewToastColor(null);
        f.updateNewToastColorSummary();
        break;
      }
    }
  }
}
