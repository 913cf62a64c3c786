package app.menu;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.overflow.OverflowLinearLayout;

/**
 * Passes the stored view and menu item, plus the item actually clicked, to ゖΎっΓŚ.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public final View view;
    public final MenuItem menuItem;

    public MenuItemClickListener(MenuItem menuItem, View view) {
        this.view = view;
        this.menuItem = menuItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The overflow menu's item clicks the view it stands for; a checkable item flips its check.
        view.performClick();
        if (menuItem.isCheckable()) {
            menuItem.setChecked(!menuItem.isChecked());
        }
        return true;
    }
}
