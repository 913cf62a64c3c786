/*
 * Builds and manages a full-screen overlay window that holds a tabbed set of tool views. The
 * constructor creates a fragment for each entry of the tools table and stacks their views in one
 * container, showing only the first. It adds one tab per entry and hands tab changes to
 * ToolboxTabListener, which swaps visibility through the shared fragments list and selectedIndex.
 * slideOut animates the card away, and detach removes the window and restores the animated
 * properties so the panel can be shown again.
 */
package app.floating;

import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import app.plugin.install.PluginInstaller;
import app.scope.ToastHandler;
import app.ui2.ClickHandler;
import io.elmelix.mio.databinding.FloatingWindowToolboxPanelBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolArmorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBeaconColorCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBinaryCoordinateSearchFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolBlockCoordinateConversionFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolCoordinateConversionFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolDistanceCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolItemStatisticsFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolJumpHeightCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolLeatherDyeCalculationFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolTimeConversionFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.ToolUpgradeExperienceCalculationFragment;


import java.util.ArrayList;

public final class ToolboxPanel {
    /**
     * Table order fixes both tab order and creation order. first supplies the tab label and second
     * the fragment class, which must be a BaseFragment with a public no-argument constructor for
     * newInstance to succeed.
     */
    public static final PluginInstaller[] tools = {
            new PluginInstaller(13, "维度坐标转换", ToolCoordinateConversionFragment.class),
            new PluginInstaller(13, "区块坐标转换", ToolBlockCoordinateConversionFragment.class),
            new PluginInstaller(13, "两点间距离", ToolDistanceCalculationFragment.class),
            new PluginInstaller(13, "时间转换", ToolTimeConversionFragment.class),
            new PluginInstaller(13, "升级经验计算", ToolUpgradeExperienceCalculationFragment.class),
            new PluginInstaller(13, "物品统计", ToolItemStatisticsFragment.class),
            new PluginInstaller(13, "跳跃提升", ToolJumpHeightCalculationFragment.class),
            new PluginInstaller(13, "信标颜色计算", ToolBeaconColorCalculationFragment.class),
            new PluginInstaller(13, "皮革染色计算", ToolLeatherDyeCalculationFragment.class),
            new PluginInstaller(13, "伤害减免计算", ToolArmorCalculationFragment.class),
            new PluginInstaller(13, "二分查坐标", ToolBinaryCoordinateSearchFragment.class),
    };
    /**
     * Set when the slide-out animation starts so that repeated slideOut calls do nothing; detach
     * clears it.
     */
    public boolean slidingOut = false;
    /**
     * Passed to each fragment during construction, but only if it is already non-null at that
     * point.
     */
    public ToastHandler toastHandler;
    public final FloatingWindowToolboxPanelBinding binding;
    /**
     * Holds only the fragments that were created without error, in table order.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final ContextWrapper context;
    public final WindowManager windowManager;

    /** Index of the tool whose view is currently visible. */
    public int selectedIndex = 0;

    public final WindowManager.LayoutParams layoutParams;

    public ToolboxPanel(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
        this.windowManager = (WindowManager) contextWrapper.getSystemService("window");
        this.binding = FloatingWindowToolboxPanelBinding.inflate(LayoutInflater.from(contextWrapper));
        int windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Full-screen overlay window. x and y of zero together with the gravity place it at the
        // gravity origin, and the cutout mode lets it extend under a short-edge display cutout.
        this.layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                windowType,
                800,
                -3
        );
        this.layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        WindowManager.LayoutParams layoutParams3 = this.layoutParams;
        layoutParams3.gravity = 8388659;
        layoutParams3.x = 0;
        layoutParams3.y = 0;
        this.binding.toolboxRoot.setOnClickListener(new PanelClickListener(this, 0));
        // A clickable card takes the touches inside its bounds, so the root's listener only sees
        // taps outside the card.
        this.binding.toolboxCard.setOnClickListener(new ClickHandler(2));
        this.binding.btnClose.setOnClickListener(new PanelClickListener(this, 1));
        LayoutInflater fromContext = LayoutInflater.from(contextWrapper);
        ViewGroup viewGroup = this.binding.fragmentContainer;
        // Each fragment is created reflectively, attached to the context and asked to inflate its
        // view into the container. Any exception logs a warning and skips that tool, and the loop
        // carries on with the next entry.
        for (PluginInstaller pair : tools) {
            try {
                BaseFragment baseFragment = (BaseFragment) ((Class) pair.second).newInstance();
                baseFragment.onAttach(contextWrapper);
                ToastHandler toastHandler = this.toastHandler;
                if (toastHandler != null) {
                    baseFragment.setShowToast(toastHandler);
                }
                baseFragment.create(fromContext, viewGroup);
                this.fragments.add(baseFragment);
            } catch (Exception e) {
                okio.a_2.logWarning(e, new StringBuilder("create fragment failed: "), "FloatingToolboxPanel");
            }
        }
        // Every created view is stacked in the same container. Only index 0 starts visible and the
        // rest are gone, which matches the initial selectedIndex of 0.
        for (int i = 0; i < this.fragments.size(); i++) {
            BaseFragment baseFragment2 = this.fragments.get(i);
            if (baseFragment2.getView() != null) {
                viewGroup.addView(baseFragment2.getView());
                baseFragment2.getView().setVisibility(i == 0 ? 0 : 8);
            }
        }
        // One tab is added per table entry, whether or not that entry's fragment was created.
        for (PluginInstaller pair2 : tools) {
            TabLayout tabLayout = this.binding.tabLayout;
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText((String) pair2.first);
            tabLayout.addTab(newTab);
        }
        TabLayout tabLayout2 = this.binding.tabLayout;
        // Tab 0 is selected before the listener is registered, so this initial selection never
        // reaches ToolboxTabListener.
        tabLayout2.selectTab(tabLayout2.getTabAt(0));
        this.binding.tabLayout.addOnTabSelectedListener(new ToolboxTabListener(this));
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.toolboxCard,
                new androidx.constraintlayout.core.state.RequestLogAndInsetsListener(26));
    }

    /**
     * Removes the window only when it is attached. A removal failure is logged, and in either case
     * the slide flag, alpha and card offset are reset so that a later attach starts from a fully
     * visible, unshifted panel.
     */
    public final void detach() {
        FloatingWindowToolboxPanelBinding panelBinding = this.binding;
        if (isAttached()) {
            try {
                this.windowManager.removeView(panelBinding.getRoot());
                app.log.AppLogger.debug("FloatingToolboxPanel", "toolbox panel detached");
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("detach failed: "), "FloatingToolboxPanel", e);
            }
            this.slidingOut = false;
            panelBinding.getRoot().setAlpha(1.0f);
            panelBinding.toolboxCard.setAlpha(1.0f);
            panelBinding.toolboxCard.setTranslationX(0.0f);
        }
    }

    /**
     * Treats the root having a parent as the panel being in the window.
     */
    public final boolean isAttached() {
        return this.binding.getRoot().getParent() != null;
    }

    /**
     * The card width sets the slide distance. Before layout the width reads 0, so the screen width
     * is used instead: 0 on a 1080-pixel-wide display gives a slide to x = -1080. The card slide
     * and a 300 ms root fade start together, and SlideRunnable is the action passed with the
     * slide.
     */
    public final void slideOut() {
        if (this.slidingOut) {
            return;
        }
        this.slidingOut = true;
        FloatingWindowToolboxPanelBinding panelBinding = this.binding;
        View toolboxCard = panelBinding.toolboxCard;
        int width = toolboxCard.getWidth();
        if (width <= 0) {
            width = this.context.getResources().getDisplayMetrics().widthPixels;
        }
        AnimationHelper.slideOutWithAction(toolboxCard, -width, new SlideRunnable(this, 0));
        AnimationHelper.fadeOutWithAction(panelBinding.getRoot(), 300L, null);
    }
}
