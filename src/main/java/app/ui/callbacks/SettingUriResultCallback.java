/*
 * Receives URIs from the fragment's document pickers. Mode 0 treats the result as a shortcut
 * sound, and any other mode as a crosshair icon. Both paths ignore a null URI, try to take
 * persistent read permission, store the URI string, and then show a short Toast. The sound path
 * picks the ON or OFF key from the fragment's pendingSync flag and leaves saving to
 * saveShortcutSound. The icon path stores the URI itself and reloads the running crosshair
 * overlay.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.Nullable;

import app.floating.FloatingCrosshair;
import app.holder.BundleUtils;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

/**
 * SettingFragment 的 URI 选择回调。
 * <p>
 * 统一处理 SAF 文件选择结果，根据 mode 分发到不同的保存逻辑（快捷键音效、准星图标）。
 */
public final class SettingUriResultCallback implements ActivityResultCallback<Uri> {

  /** 回调类型：音效选择；其余值为准星图标选择 */
  static final int MODE_SHORTCUT_SOUND = 0;

  public final int mode;
  public final SettingFragment fragment;

  /**
   * @param fragment 持有者
   * @param mode     回调类型（{@link #MODE_SHORTCUT_SOUND} 为快捷键音效，其余为准星图标）
   */
  public SettingUriResultCallback(SettingFragment fragment, int mode) {
    this.fragment = fragment;
    this.mode = mode;
  }

  @Override
  public void onActivityResult(@Nullable Uri uri) {
    if (mode == MODE_SHORTCUT_SOUND) {
      onShortcutSoundSelected(uri);
    } else {
      onCrosshairIconSelected(uri);
    }
  }

  private void onCrosshairIconSelected(@Nullable Uri uri) {
    // A null URI means the picker returned no document, e.g. the user backed out, so nothing is
    // saved and no Toast appears.
    if (uri == null) return;
    final SettingFragment f = fragment;
    try {
      // Persistent read permission keeps the URI readable later; if granting fails, the error is
      // caught and the URI is still saved.
      f.requireContext().getContentResolver()
          .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } catch (Exception e) {
      okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to take persistable permission: "), "SettingFragment");
    }
    String uriStr = uri.toString();
    Registry store = BundleUtils.tokenStore;
    if (store != null) {
      try {
        store.put(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ICON_URI.getKey(), uriStr);
        store.flush();
        // The summary is refreshed only after a successful flush, so it reflects the stored value.
        f.updateCrosshairIconSummary();
        FloatingWindowService svc = FloatingWindowService.runningInstance;
        if (svc != null) {
          FloatingCrosshair crosshair = svc.crosshairOverlay;
          // A running overlay reloads its icon at once; with no service or no overlay, the new
          // icon is used whenever it is next loaded.
          if (crosshair != null) crosshair.loadIcon();
        }
      } catch (Exception e) {
        okio.a_2.logError(e, new StringBuilder("save crosshair icon uri failed: "), "SettingFragment", e);
      }
    }
    // The Toast appears even when the store is null or saving failed.
    Toast.makeText(f.requireContext(), "已设置准星图标", Toast.LENGTH_SHORT).show();
  }

  private void onShortcutSoundSelected(@Nullable Uri uri) {
    if (uri == null) return;
    final SettingFragment f = fragment;
    try {
      f.requireContext().getContentResolver()
          .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } catch (Exception e) {
      okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to take persistable permission: "), "SettingFragment");
    }
    String uriStr = uri.toString();
    // pendingSync decides which shortcut sound is being set: true writes SHORTCUT_SOUND_ON, false
    // writes SHORTCUT_SOUND_OFF.
    DataManage.Tag tag = f.pendingSync
        ? DataManage.Tag.SHORTCUT_SOUND_ON
        : DataManage.Tag.SHORTCUT_SOUND_OFF;
    f.saveShortcutSound(tag, uriStr);
    Toast.makeText(f.requireContext(), "已设置快捷键音效", Toast.LENGTH_SHORT).show();
  }
}
