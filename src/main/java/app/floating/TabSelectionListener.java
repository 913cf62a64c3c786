/*
 * Refilters the panel's action list when a tab is selected. It stores the tab position, bumps the
 * pending counter, and hands the filtered items to the adapter before a full refresh.
 */
package app.floating;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

// Tab 切换监听器
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener
{
	public final FloatingControlPanel owner;
	
	public TabSelectionListener(final FloatingControlPanel owner) {
		this.owner = owner;
	}
	
	public final void onTabSelected(final TabLayout.Tab tab) {
		// While the panel is expanded, tab selection changes nothing: the index, the counter and
		// the list stay as they are.
		if (this.owner.expanded) {
			return;
		}
		this.owner.currentTabIndex = tab.getPosition();
		++this.owner.pendingTabIndex;
		final ArrayList filtered = this.owner.filterItems(this.owner.actionItems, this.owner.currentTabIndex);
		this.owner.actionAdapter.items=(filtered);
        this.owner.actionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Reselecting a tab does not refilter the list.
	 */
	public final void onTabReselected(final TabLayout.Tab tab) {
	}
	
	public final void onTabUnselected(final TabLayout.Tab tab) {
	}
}
