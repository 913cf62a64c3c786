package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemDeveloperBinding;

public final class DeveloperViewHolder extends RecyclerView.ViewHolder {
    public final DeveloperAdapter adapter;
    public final ItemDeveloperBinding binding;

    /**
     * Assigning adapter before super() relies on Java's flexible constructor bodies.
     */
    public DeveloperViewHolder(DeveloperAdapter devAdapter, ItemDeveloperBinding binding) {
        adapter = devAdapter;
        super(binding.getRoot());
        this.binding = binding;
    }
}
