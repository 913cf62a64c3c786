/*
 * Keeps the config-card binding, whose root is the item view, so ConfigAdapter can read the views
 * without lookups.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemConfigsBinding;

public final class ConfigViewHolder extends RecyclerView.ViewHolder {
   public final ItemConfigsBinding binding;

   public ConfigViewHolder(ItemConfigsBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
