/*
 * Finishes one post-load round on the fragment. It acts only while its request id still matches
 * the fragment's current one, then clears the loading flag and the swipe spinner and runs the
 * supplied follow-up.
 */
package app.ui.callbacks;

import io.elmelix.mio.databinding.FragmentForumPostsBinding;
import io.elmelix.mio.navigation.ForumPostsFragment;

public final class ForumPostsLoadTask implements Runnable {
    public final ForumPostsFragment fragment;
    public final long requestId;
    public final Runnable onDone;

    public ForumPostsLoadTask(ForumPostsFragment forumPostsFragment, long j, Runnable runnable) {
        this.fragment = forumPostsFragment;
        this.requestId = j;
        this.onDone = runnable;
    }

    @Override
    // implements Runnable
    public final void run() {
        ForumPostsFragment forumPostsFragment = this.fragment;
        long j = this.requestId;
        // A newer load replaces the fragment's requestId, so a task carrying an older id does
        // nothing; for example, 3 when the fragment holds 4.
        if (j == forumPostsFragment.requestId) {
            FragmentForumPostsBinding fragmentForumPostsBinding = forumPostsFragment.binding;
            // A null binding makes the task return with loading still set and onDone never run.
            if (fragmentForumPostsBinding == null) {
                return;
            }
            forumPostsFragment.loading = false;
            fragmentForumPostsBinding.swipeRefresh.setRefreshing(false);
            // onDone runs only after the spinner has been cleared.
            this.onDone.run();
        }
    }
}
