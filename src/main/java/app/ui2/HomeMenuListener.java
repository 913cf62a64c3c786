/*
 * Handles the home screen's toolbar menu and window insets. Three menu ids each start a separate
 * activity: permission management, the user agreement, and the open-source licenses. The agreement
 * intent also carries a boolean extra named from_toolbar. The insets callback pads the toolbar top
 * by the system-bar top inset and the bottom navigation's bottom by the system-bar bottom inset.
 */
package app.ui2;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.elmelix.mio.HomeActivity;
import io.elmelix.mio.OpenSourceLicenseActivity;
import io.elmelix.mio.PermissionActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.UserAgreementActivity;

/**
 * Listener for HomeActivity menu and insets.
 */
public final class HomeMenuListener implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {

    /**
     * The owning activity, used as the Context for each Intent and as the source of the toolbar
     * and bottomNavigation views.
     */
    public final HomeActivity activity;

    public HomeMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final var id = item.getItemId();

        // Each matched id starts its activity and then returns true to mark the click as handled.
        if (id == R.id.permission_management) {
            activity.startActivity(new Intent(activity, PermissionActivity.class));
            return true;
        } else if (id == R.id.terms_of_service) {
            var intent = new Intent(activity, UserAgreementActivity.class);
            // Only the terms launch adds an extra, and its value is always true; the other two
            // intents carry none.
            intent.putExtra("from_toolbar", true);
            activity.startActivity(intent);
            return true;
        } else if (id == R.id.open_source_license) {
            activity.startActivity(new Intent(activity, OpenSourceLicenseActivity.class));
            return true;
        }

        // Unknown ids return false, so the click is left to other handlers.
        return false;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // The toolbar keeps its left, right and bottom padding; only the top follows
        // systemBars.top.
        activity.binding.toolbar.setPadding(activity.binding.toolbar.getPaddingLeft(),
                systemBars.top, activity.binding.toolbar.getPaddingRight(), activity.binding.toolbar.getPaddingBottom());

        // This mirrors the toolbar step at the bottom edge: only the bottom padding changes, so a
        // bottom inset of 48 gives a bottom padding of 48.
        activity.binding.bottomNavigation.setPadding(activity.binding.bottomNavigation.getPaddingLeft(),
                activity.binding.bottomNavigation.getPaddingTop(), activity.binding.bottomNavigation.getPaddingRight(),
                systemBars.bottom);

        // The insets are passed on unchanged.
        return insets;
    }
}
