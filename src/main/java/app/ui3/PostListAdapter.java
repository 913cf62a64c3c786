package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.ForumPostsRefreshListener;

import io.elmelix.mio.bean.ForumPost;
import io.elmelix.mio.databinding.ItemPostBinding;

import java.util.List;

/**
 * The posts of a section. DispatchRunnable swaps the posts list; a row click opens the post
 * through the listener's fragment.
 */
public final class PostListAdapter extends RecyclerView.Adapter<PostViewHolder> {
    public List posts;
    public ForumPostsRefreshListener listener;

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPostBinding binding = ItemPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PostViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        ForumPost post = (ForumPost) posts.get(position);
        ItemPostBinding b = holder.binding;
        b.tvTitle.setText(post.getTitle());
        b.tvContent.setText(post.getContent());
        String nickname = post.getAuthorNickname();
        b.tvAuthor.setText(nickname == null || nickname.isEmpty() ? post.getAuthorName() : nickname);
        b.tvTime.setText(post.getCreatedAt());
        b.tvViews.setText(String.valueOf(post.getViews()));
        b.tvLikes.setText(String.valueOf(post.getLikes()));
        // The holder reads its position at click time, so the click always opens the post shown.
        holder.itemView.setOnClickListener(new ClickDispatcher(29, holder));
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size();
    }
}
