/*
 * Holds the bound message item views together with the owning adapter, so a row's click listeners
 * can reach the adapter's callback.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemMyMessagesBinding;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
  public final ItemMyMessagesBinding binding;
  public final MessageAdapter adapter;

  public MessageViewHolder(MessageAdapter adapter, ItemMyMessagesBinding binding) {
    super(binding.getRoot());
    this.adapter = adapter;
    this.binding = binding;
  }
}
