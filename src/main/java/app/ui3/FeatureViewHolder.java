/*
 * Holds one feature row's view binding plus the adapter that created it. The binding's root is
 * passed to the base class as the item view.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemFeatureListBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final FeatureListAdapter adapter;
    public final ItemFeatureListBinding binding;

    public FeatureViewHolder(FeatureListAdapter fAdapter, ItemFeatureListBinding binding) {
        super(binding.getRoot());
        adapter = fAdapter;
        this.binding = binding;
    }
}
