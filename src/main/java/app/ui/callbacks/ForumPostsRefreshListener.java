/*
 * Turns a swipe-to-refresh gesture into the same loadPosts call that ForumPostsClickListener kind
 * 0 makes on a click.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.elmelix.mio.navigation.ForumPostsFragment;

public final class ForumPostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ForumPostsFragment fragment;

    public ForumPostsRefreshListener(ForumPostsFragment forumPostsFragment) {
        this.fragment = forumPostsFragment;
    }

    @Override
    // implements SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.fragment.loadPosts();
    }
}
