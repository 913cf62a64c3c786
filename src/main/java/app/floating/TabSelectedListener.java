/*
 * Keeps the FloatingMcidPanel's selectedCategory in step with the chosen tab's text and reapplies
 * the panel's filter. Unselect and reselect events do nothing.
 */
package app.floating;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final FloatingMcidPanel owner;

    public TabSelectedListener(FloatingMcidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab with null text makes toString throw a NullPointerException.
        owner.selectedCategory = tab.getText().toString();
        FloatingMcidPanel.applyFilter(owner);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
