/*
 * Switches the forum section screen between its posts and resources fragments when a tab is
 * selected. A switch hides the active fragment and shows the target in one fragment transaction,
 * then records the target as the activity's activeFragment. Unselect and reselect events are
 * ignored.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import io.elmelix.mio.ForumSectionActivity;

/**
 * Listener for ForumSectionActivity tab selection.
 */
public final class ForumTabListener implements TabLayout.OnTabSelectedListener {

    public final ForumSectionActivity activity;

    public ForumTabListener(ForumSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Position 0 maps to the posts fragment, and every other position maps to the resources
        // fragment.
        Fragment targetFragment = (tab.getPosition() == 0) ? activity.postsFragment : activity.resourcesFragment;
        // Stops when the target fragment does not exist yet or is already showing, so no empty
        // transaction is committed.
        if (targetFragment == null || activity.activeFragment == targetFragment) {
            return;
        }
        // When no fragment is recorded as active, nothing is hidden or shown and activeFragment
        // stays null.
        if (activity.activeFragment != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .hide(activity.activeFragment)
                    .show(targetFragment)
                    .commit();
            activity.activeFragment = targetFragment;
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
