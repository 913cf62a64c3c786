/*
 * Handles the OK button of a SettingFragment text dialog. Kind 0 passes the trimmed input to the
 * fragment. Any other kind writes it to the token store under the watermark key, flushes it, then
 * refreshes the summary and the floating display.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import app.holder.BundleUtils;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

/**
 * SettingFragment 输入框对话框的「确定」按钮：kind 0 保存自动打开游戏的包名，其余 kind 保存功能列表水印文字。
 */
public final class TextConfirmListener implements DialogInterface.OnClickListener {
  public final SettingFragment fragment;
  public final EditText input;
  public final int kind;

  public TextConfirmListener(SettingFragment fragment, EditText input, int kind) {
    this.fragment = fragment;
    this.input = input;
    this.kind = kind;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Trimming makes whitespace-only input count as empty, which turns the auto-open option off.
    String text = input.getText().toString().trim();
    if (kind == 0) {
      // An empty package leaves the option off.
      fragment.saveAutoOpenGame(text, !text.isEmpty());
      return;
    }
    Registry store = BundleUtils.tokenStore;
    // With no store nothing is saved, but the summary and display are still refreshed.
    if (store != null) {
      try {
        store.putString(DataManage.Tag.WATERMARK_TEXT.getKey(), text);
        store.flush();
      } catch (Exception e) {
        okio.a_2.logError(e, new StringBuilder("save watermark text failed: "), "SettingFragment", e);
      }
    }
    // The summary is read back through watermarkText rather than taken from the typed text.
    fragment.binding.tvFeatureListWatermarkSummary.setText(app.floating.FloatingFeatureList.watermarkText());
    FloatingWindowService.refreshDisplay();
  }
}
