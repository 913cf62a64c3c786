package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemPostBinding;

/**
 * Holds one post row's binding together with the adapter that created it.
 */
public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final PostListAdapter owner;
    public final ItemPostBinding binding;

    public PostViewHolder(PostListAdapter owner, ItemPostBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
