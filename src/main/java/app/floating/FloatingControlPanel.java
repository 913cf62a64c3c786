package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.c_2;
import com.google.android.material.tabs.TabLayout;

import app.log.AppLogger;
import app.ui2.ActivityEventHandler;
import app.ui3.ControlPanelAdapter;

import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.databinding.FloatingWindowControlPanelBinding;
import io.elmelix.mio.floating.FloatingWindowService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Overlay that lists the actions of the installed configs, one tab per group after "全部", each
 * with a switch that turns its shortcut key on or off (the switch map is the service's).
 */
public final class FloatingControlPanel {

	public       FloatingWindowService            service;
	public final HashMap<String, Boolean>         actionMap;
	public final ContextWrapper                   context;
	public final WindowManager                    windowManager;
	public final FloatingWindowControlPanelBinding binding;
	public final LayoutParams                     layoutParams;
	public final ControlPanelAdapter              actionAdapter=new ControlPanelAdapter();
	public       ArrayList<ControlActionItem>     actionItems=new ArrayList<>();
	public final ArrayList<String>                groups=new ArrayList<>();
	public       int                              currentTabIndex;
	public       int                              pendingTabIndex;
	public       boolean                          expanded;
	public       boolean                          dismissing;

	public FloatingControlPanel(ContextWrapper context, HashMap<String, Boolean> actionMap) {
		this.context=context;
		this.actionMap=actionMap;
		this.windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.binding=FloatingWindowControlPanelBinding.inflate(LayoutInflater.from(context));
		// The same full-screen, not focusable window as the settings panel.
		this.layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, LayoutParams.TYPE_APPLICATION_OVERLAY,
				LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				PixelFormat.TRANSLUCENT);
		layoutParams.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		layoutParams.gravity=Gravity.START | Gravity.TOP;
		actionAdapter.items=new ArrayList();
		// The switches' handler reaches this panel through the adapter's target.
		actionAdapter.target=new ActivityEventHandler(27, this);
		binding.rvActions.setLayoutManager(new LinearLayoutManager(context));
		binding.rvActions.setAdapter(actionAdapter);
		binding.controlPanelRoot.setOnClickListener(new ClickForwarder(this, 0));
		binding.controlBtnClose.setOnClickListener(new ClickForwarder(this, 1));
		// A clickable card keeps taps on it from reaching the backdrop.
		binding.controlPanelCard.setOnClickListener(v -> {
		});
		binding.tabGroups.addOnTabSelectedListener(new TabSelectionListener(this));
	}

	/** Tab 0 shows every action, tab n the actions of the n-th group. */
	public final ArrayList filterItems(ArrayList<ControlActionItem> items, int tabIndex) {
		if (tabIndex <= 0 || tabIndex > groups.size()) return new ArrayList<>(items);
		String group=groups.get(tabIndex-1);
		ArrayList<ControlActionItem> out=new ArrayList<>();
		for (ControlActionItem item : items) {
			if (group.equals(item.getGroup())) out.add(item);
		}
		return out;
	}

	public final boolean isAttached() {
		return binding.getRoot().getParent() != null;
	}

	public final void show() {
		if (isAttached() || service == null) return;
		actionItems=new ArrayList<>(service.controlActions);
		groups.clear();
		for (ControlActionItem item : actionItems) {
			if (item.getGroup() != null && !groups.contains(item.getGroup())) groups.add(item.getGroup());
		}
		TabLayout tabs=binding.tabGroups;
		tabs.removeAllTabs();
		tabs.addTab(tabs.newTab().setText("全部"));
		for (String group : groups) tabs.addTab(tabs.newTab().setText(group));
		currentTabIndex=0;
		actionAdapter.items=filterItems(actionItems, 0);
		actionAdapter.notifyDataSetChanged();
		try {
			windowManager.addView(binding.getRoot(), layoutParams);
			binding.getRoot().post(new PanelRunnable(this, 1));
			AppLogger.debug("FloatingControlPanel", "control panel attached");
		} catch (Exception e) {
			okio.a_2.logError(e, new StringBuilder("attach failed: "), "FloatingControlPanel", e);
		}
	}

	/** The card slides out to the left and the backdrop fades; then the window is removed. */
	public final void dismiss() {
		if (!isAttached() || dismissing) return;
		dismissing=true;
		int w=binding.controlPanelCard.getWidth();
		if (w <= 0) w=context.getResources().getDisplayMetrics().widthPixels;
		AnimationHelper.slideOutWithAction(binding.controlPanelCard, -w, new PanelRunnable(this, 0));
		AnimationHelper.fadeOutWithAction(binding.getRoot(), 300L, null);
	}

	/** End of the dismiss animation: the window goes and the views look as before the next show. */
	public final void restoreVisibility() {
		detach();
	}

	public final void detach() {
		if (!isAttached()) return;
		try {
			windowManager.removeView(binding.getRoot());
			AppLogger.debug("FloatingControlPanel", "control panel detached");
		} catch (Exception e) {
			okio.a_2.logError(e, new StringBuilder("detach failed: "), "FloatingControlPanel", e);
		}
		dismissing=false;
		binding.getRoot().setAlpha(1.0f);
		binding.controlPanelCard.setAlpha(1.0f);
		binding.controlPanelCard.setTranslationX(0.0f);
	}
}
