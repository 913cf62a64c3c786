package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemFeatureListBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final FeatureListAdapter adapter;
    public final ItemFeatureListBinding binding;

    /**
     * Assigning adapter before super() relies on Java's flexible constructor bodies.
     */
    public FeatureViewHolder(FeatureListAdapter fAdapter, ItemFeatureListBinding binding) {
        adapter = fAdapter;
        super(binding.getRoot());
        this.binding = binding;
    }
}
