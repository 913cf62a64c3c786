/*
 * Handles the three buttons of a message row. Mode 0 (the card) and mode 1 (detail) both ask the
 * adapter's callback to show the message at the row's current position. Any other mode asks for
 * confirmation before deleting.
 */
package app.ui3;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.bean.Message;

import app.ui.callbacks.PluginManager;
import app.ui2.DeleteConfirmListener;

public final class MessageClickListener implements View.OnClickListener {
  public final int mode;
  public final MessageViewHolder holder;

  public MessageClickListener(MessageViewHolder holder, int mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    PluginManager pluginManager;
    MessageViewHolder h = holder;
    switch (mode) {
      case 0:
        pluginManager = h.adapter.callback;
        if (pluginManager != null) {
          pluginManager.showMessageDetail(h.getBindingAdapterPosition());
        }
        break;
      case 1:
        pluginManager = h.adapter.callback;
        if (pluginManager != null) {
          pluginManager.showMessageDetail(h.getBindingAdapterPosition());
        }
        break;
      default:
        pluginManager = h.adapter.callback;
        if (pluginManager != null) {
          // The position read at click time is used both to fetch the message and to build the
          // delete listener. A null message means no dialog is shown.
          int position = h.getBindingAdapterPosition();
          MyMessagesActivity acti = (MyMessagesActivity) pluginManager.target;
          Message message2 = acti.getMessageAt(position);
          if (message2 != null) {
            // The negative button has no listener, so choosing it only closes the dialog.
            new MaterialAlertDialogBuilder(acti)
                .setTitle("删除消息")
                .setMessage("确定删除这条消息吗？")
                .setPositiveButton(
                    "删除",
                    new DeleteConfirmListener(acti, message2, position))
                .setNegativeButton("取消", null)
                .show();
          }
        }
        break;
    }
  }
}
