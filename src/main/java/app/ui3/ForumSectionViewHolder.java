/*
 * Holds one inflated forum section row: the binding, whose root becomes the item view, and the
 * adapter that created it.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemForumSectionBinding;

public final class ForumSectionViewHolder extends RecyclerView.ViewHolder {
    public final ItemForumSectionBinding binding;
    public final app.ui3.ForumSectionAdapter adapter;

    public ForumSectionViewHolder(app.ui3.ForumSectionAdapter adapter, ItemForumSectionBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
