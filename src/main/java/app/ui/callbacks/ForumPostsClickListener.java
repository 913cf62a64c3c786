/*
 * Routes a click on the forum posts screen by a fixed kind number. Kind 0 reloads the list through
 * the fragment, and any other kind opens the post-creation screen for the fragment's current
 * section.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.navigation.ForumPostsFragment;

public final class ForumPostsClickListener implements View.OnClickListener {
    public final int kind;
    public final ForumPostsFragment fragment;

    public ForumPostsClickListener(ForumPostsFragment forumPostsFragment, int i) {
        this.kind = i;
        this.fragment = forumPostsFragment;
    }

    @Override
    // implements View.OnClickListener
    public final void onClick(View v) {
        // Only 0 is special-cased; every other value, negatives included, falls to the create-post
        // branch.
        switch (this.kind) {
            case 0: {
                fragment.loadPosts();
                return;
            }
            default: {
                ForumPostsFragment fragment = this.fragment;
                Intent intent = new Intent(fragment.requireContext(), (Class<?>) CreatePostActivity.class);
                // The section being viewed is passed under the "section_id" extra, read from the
                // fragment's sectionId field at click time.
                intent.putExtra("section_id", fragment.sectionId);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
