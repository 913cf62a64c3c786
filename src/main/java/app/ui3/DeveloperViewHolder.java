/*
 * Holds one developer row's view binding plus the adapter that created it. The binding's root is
 * passed to the base class as the item view.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemDeveloperBinding;

public final class DeveloperViewHolder extends RecyclerView.ViewHolder {
    public final DeveloperAdapter adapter;
    public final ItemDeveloperBinding binding;

    public DeveloperViewHolder(DeveloperAdapter devAdapter, ItemDeveloperBinding binding) {
        super(binding.getRoot());
        adapter = devAdapter;
        this.binding = binding;
    }
}
