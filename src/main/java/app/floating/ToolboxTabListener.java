/*
 * Switches which tool view is visible in a ToolboxPanel when a tab is selected; reselect and
 * unselect events are ignored.
 */
package app.floating;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public final class ToolboxTabListener implements TabLayout.OnTabSelectedListener {
    public final ToolboxPanel panel;

    public ToolboxTabListener(ToolboxPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions equal to the current selection or outside the fragments list are ignored.
        // Otherwise the current view is hidden, the new one is shown and selectedIndex is updated.
        // For example, moving from 0 to tab 3 leaves fragment 0 gone, fragment 3 visible and the
        // index at 3.
        int i = tab.getPosition();
        ToolboxPanel toolboxPanel = this.panel;
        if (i != toolboxPanel.selectedIndex) {
            if (i >= 0) {
                ArrayList<BaseFragment> arrayList = toolboxPanel.fragments;
                if (i < arrayList.size()) {
                    BaseFragment currentFragment = arrayList.get(toolboxPanel.selectedIndex);
                    BaseFragment nextFragment = arrayList.get(i);
                    if (currentFragment.getView() != null) {
                        currentFragment.getView().setVisibility(8);
                    }
                    if (nextFragment.getView() != null) {
                        nextFragment.getView().setVisibility(0);
                    }
                    toolboxPanel.selectedIndex = i;
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
