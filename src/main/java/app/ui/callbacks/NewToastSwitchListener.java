/*
 * Handles the new-toast switch. It writes the checked state under NEW_TOAST_ENABLED in
 * BundleUtils.tokenStore and flushes it. If a FloatingWindowService instance is running and has a
 * feature list, the list's window is reset to 260×600 dp, OverlayManager is asked to post an
 * update, and the list re-lays itself out. Nothing happens when the store is null. An exception
 * thrown partway through skips every later step.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import app.floating.FloatingFeatureList;
import app.floating.OverlayManager;
import app.holder.BundleUtils;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

/**
 * 新提示气泡开关监听器。
 * <p>
 * 持久化 {@link DataManage.Tag#NEW_TOAST_ENABLED}、调整功能列表尺寸后触发刷新与定位。
 */
public final class NewToastSwitchListener implements CompoundButton.OnCheckedChangeListener {

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    Registry store = BundleUtils.tokenStore;
    if (store != null) {
      try {
        store.setBoolean(DataManage.Tag.NEW_TOAST_ENABLED.getKey(), isChecked);
        store.flush();
        FloatingWindowService svc = FloatingWindowService.runningInstance;
        if (svc != null && svc.featureList != null) {
          FloatingFeatureList fl = svc.featureList;
          // The size is converted from dp with the list's own context, so the pixel result follows
          // that context's display density.
          fl.layoutParams.width = FloatingFeatureList.dp(260, fl.context);
          fl.layoutParams.height = FloatingFeatureList.dp(600, fl.context);
          // Only an attached view is pushed to the window manager; a detached list just keeps the
          // new size in layoutParams.
          if (fl.isAttached()) {
            fl.windowManager.updateViewLayout(fl.glView, fl.layoutParams);
          }
          OverlayManager.getInstance().postUpdate();
          fl.updateLayout();
        }
      } catch (Exception e) {
        okio.a_2.logError(e, new StringBuilder("save use new toast failed: "), "SettingFragment", e);
      }
    }
  }
}
