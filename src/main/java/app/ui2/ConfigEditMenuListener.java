/*
 * Routes the config editor's toolbar menu clicks and window-inset changes to its
 * ConfigEditActivity. The save menu item calls the activity's saveConfig. The insets callback pads
 * the toolbar top by the system-bar top inset and the content bottom by the system-bar bottom
 * inset, and keeps the other padding sides as they were.
 */
package app.ui2;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.elmelix.mio.ConfigEditActivity;
import io.elmelix.mio.R;

/**
 * Listener for ConfigEditActivity menu and insets.
 */
public final class ConfigEditMenuListener implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {

    /**
     * The activity whose binding views get padded and whose saveConfig is called; it is set once
     * at construction.
     */
    public final ConfigEditActivity activity;

    public ConfigEditMenuListener(ConfigEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Only the top padding changes: a 24px top inset gives the toolbar a top padding of 24,
        // while its left, right and bottom padding stay the same.
        activity.binding.toolbar.setPadding(activity.binding.toolbar.getPaddingLeft(),
                systemBars.top, activity.binding.toolbar.getPaddingRight(), activity.binding.toolbar.getPaddingBottom());

        activity.binding.content.setPadding(activity.binding.content.getPaddingLeft(),
                activity.binding.content.getPaddingTop(), activity.binding.content.getPaddingRight(),
                systemBars.bottom);
        // The insets are returned unchanged, not marked consumed.
        return insets;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Only the save item is handled; any other id returns false so the toolbar's default menu
        // handling can run.
        if (itemId == R.id.action_save) {
            activity.saveConfig();
            return true;
        }
        return false;
    }
}
