package app.ui3;

import androidx.recyclerview.widget.DiffUtil;

import io.elmelix.mio.bean.ForumPost;

import java.util.List;
import java.util.Objects;

/**
 * Compares the shown posts with a reloaded list: the same id is the same post, and it is unchanged
 * while the texts and counters shown in its row are equal.
 */
public final class ForumPostDiffCallback extends DiffUtil.Callback {
    public final List oldPosts;
    public final List newPosts;

    public ForumPostDiffCallback(List oldPosts, List newPosts) {
        this.oldPosts = oldPosts;
        this.newPosts = newPosts;
    }

    @Override
    public int getOldListSize() {
        return oldPosts.size();
    }

    @Override
    public int getNewListSize() {
        return newPosts.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((ForumPost) oldPosts.get(oldItemPosition)).getId() == ((ForumPost) newPosts.get(newItemPosition)).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ForumPost a = (ForumPost) oldPosts.get(oldItemPosition);
        ForumPost b = (ForumPost) newPosts.get(newItemPosition);
        return Objects.equals(a.getTitle(), b.getTitle()) && Objects.equals(a.getContent(), b.getContent())
                && Objects.equals(a.getAuthorNickname(), b.getAuthorNickname())
                && Objects.equals(a.getCreatedAt(), b.getCreatedAt())
                && a.getViews() == b.getViews() && a.getLikes() == b.getLikes();
    }
}
