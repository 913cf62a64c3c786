/*
 * Shows the messages list in a RecyclerView. Each row inflates the message item layout. Binding
 * fills in the title, content and time, marks the read state, and wires three click listeners that
 * share the holder and report back through the adapter's callback.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.bean.Message;
import io.elmelix.mio.databinding.ItemMyMessagesBinding;

import java.util.ArrayList;

import app.ui.callbacks.PluginManager;

public final class MessageAdapter extends RecyclerView.Adapter {
  public final ArrayList<Message> messages = new ArrayList();
  public PluginManager callback;

  @Override
  public final int getItemCount() {
    return this.messages.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MessageViewHolder h = (MessageViewHolder) holder;
    Message message = (Message) this.messages.get(position);
    // A null entry leaves the row's views and listeners as they were last bound.
    if (message == null) {
      return;
    }
    ItemMyMessagesBinding bx = h.binding;
    bx.tvTitle.setText(message.getTitle());
    bx.tvContent.setText(message.getContent());
    bx.tvTime.setText(message.getCreatedAt());
    // Only an isRead value of exactly 1 counts as read, which hides the unread dot and dims the
    // title to 70 percent. Any other value shows the dot and the title at full opacity.
    boolean isRead = message.getIsRead() == 1;
    bx.ivUnreadDot.setVisibility(isRead ? View.GONE : View.VISIBLE);
    bx.tvTitle.setAlpha(isRead ? 0.7f : 1.0f);
    bx.cardMessage.setOnClickListener(new MessageClickListener(h, 0));
    bx.btnDetail.setOnClickListener(new MessageClickListener(h, 1));
    bx.btnDelete.setOnClickListener(new MessageClickListener(h, 2));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemMyMessagesBinding binding =
        ItemMyMessagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new MessageViewHolder(this, binding);
  }
}
