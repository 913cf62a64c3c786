/*
 * Shows the ForumSection entries in its sections list as rows of the forum section layout. Binding
 * copies each entry's name, intro, owner, creation time and type label into the row's views. It
 * also installs a ClickDispatcher2 built from a fixed code, the holder and the entry. Callers fill
 * sections directly, so each change needs a matching notify call before the list reflects it.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ClickDispatcher2;
import app.ui.callbacks.ForumSectionsCallback;
import io.elmelix.mio.bean.ForumSection;
import io.elmelix.mio.databinding.ItemForumSectionBinding;

import java.util.ArrayList;

public final class ForumSectionAdapter extends RecyclerView.Adapter<app.ui3.ForumSectionViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly, so its size bounds every position
     * passed to onBindViewHolder.
     */
    public final ArrayList<ForumSection> sections = new ArrayList<>();
    /**
     * May be null.
     */
    @Nullable public ForumSectionsCallback listener;

    @NonNull
    @Override
    public app.ui3.ForumSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToParent leaves adding the row to RecyclerView, which attaches
        // the view itself.
        ItemForumSectionBinding binding = ItemForumSectionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new app.ui3.ForumSectionViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull app.ui3.ForumSectionViewHolder holder, int position) {
        ForumSection item = sections.get(position);
        ItemForumSectionBinding b = holder.binding;

        b.tvSectionName.setText(item.getName());
        b.tvSectionIntro.setText(item.getIntro());
        b.tvOwner.setText(item.getOwner());
        b.tvCreatedAt.setText(item.getCreatedAt());
        b.chipType.setText(item.getTypeLabel());

        // Replaced on every bind, so a recycled row reports the item it currently shows, not the
        // one it first held.
        holder.itemView.setOnClickListener(
                new ClickDispatcher2(5, holder, item));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

}
