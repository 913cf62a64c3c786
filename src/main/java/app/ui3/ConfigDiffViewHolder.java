/*
 * Keeps the inflated diff-row binding so DiffAdapter can reach its views. The binding's root is
 * the item view.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemConfigDiffBinding;

public final class ConfigDiffViewHolder extends RecyclerView.ViewHolder {
   public final ItemConfigDiffBinding binding;

   public ConfigDiffViewHolder(ItemConfigDiffBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
