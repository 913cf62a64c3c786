/*
 * Routes a settings switch change to the owning FloatingSettingsPanel and the running
 * FloatingWindowService, picking the target by a position index fixed at construction. Most
 * positions store the checked state in a panel field and, if the panel's service reference is
 * non-null, pass it to one service setter; without a service, only the panel field changes.
 * Several positions share the same field and setter pair and behave identically. Position 8
 * instead toggles an editing state on every shortcut-key overlay and on the crosshair overlay, and
 * slides the panel out when switched on.
 */
package app.floating;

import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.FloatingWindowCrosshairBinding;
import io.elmelix.mio.databinding.FloatingWindowShortcutKeyBinding;
import io.elmelix.mio.floating.FloatingWindowService;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One instance is attached per switch, and the position given here selects the branch in
 * onCheckedChanged.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Index of the switch; 0 to 17 have explicit branches, and any other value takes the default
     * branch.
     */
    public final int position;

    /**
     * Panel whose fields record switch states and whose floatingService receives the changes.
     */
    public final FloatingSettingsPanel owner;

    public CheckChangeListener(FloatingSettingsPanel owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    /**
     * Pairs with the same effect: 0 and 13, 1 and 14, 2 and 15, 3 and 16, 4 and 17, 5 and 9, 6 and
     * 10, 7 and 11, and 12 with the default branch.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.position) {
            case 0:
                FloatingSettingsPanel panel1 = this.owner;
                panel1.statusBarEnabled = isChecked;
                FloatingWindowService floatingService = panel1.floatingService;
                // The panel field is written before this check, so the state is kept even when no
                // service is bound.
                if (floatingService != null) {
                    floatingService.setFeatureListWatermark(isChecked);
                    return;
                }
                return;
            case 1:
                FloatingSettingsPanel panel2 = this.owner;
                panel2.cpsIndicatorEnabled = isChecked;
                FloatingWindowService floatingService2 = panel2.floatingService;
                if (floatingService2 != null) {
                    floatingService2.setNewToastGradient(isChecked);
                    return;
                }
                return;
            case 2:
                FloatingSettingsPanel panel3 = this.owner;
                panel3.crosshairEnabled = isChecked;
                FloatingWindowService floatingService3 = panel3.floatingService;
                if (floatingService3 != null) {
                    floatingService3.setActionToastEnabled(isChecked);
                    return;
                }
                return;
            case 3:
                // Position 3 writes no panel field; with a null service, the change is dropped
                // entirely.
                FloatingWindowService floatingService4 = this.owner.floatingService;
                if (floatingService4 != null) {
                    floatingService4.setCpsIndicatorEnabled(isChecked);
                    return;
                }
                return;
            case 4:
                FloatingSettingsPanel panel4 = this.owner;
                panel4.actionToastEnabled = isChecked;
                FloatingWindowService floatingService5 = panel4.floatingService;
                if (floatingService5 != null) {
                    floatingService5.setCrosshairEnabled(isChecked);
                    return;
                }
                return;
            case 5:
                FloatingSettingsPanel panel5 = this.owner;
                panel5.featureListEnabled = isChecked;
                FloatingWindowService floatingService6 = panel5.floatingService;
                if (floatingService6 != null) {
                    floatingService6.setWatermarkEnabled(isChecked);
                    return;
                }
                return;
            case 6:
                FloatingSettingsPanel panel6 = this.owner;
                panel6.saveEnabled = isChecked;
                FloatingWindowService floatingService7 = panel6.floatingService;
                if (floatingService7 != null) {
                    floatingService7.setStatusBarEnabled(isChecked);
                    return;
                }
                return;
            case 7:
                FloatingSettingsPanel panel7 = this.owner;
                panel7.persistOnChange = isChecked;
                FloatingWindowService floatingService8 = panel7.floatingService;
                if (floatingService8 != null) {
                    floatingService8.setFeatureListEnabled(isChecked);
                    return;
                }
                return;
            case 8:
                // Position 8 reads no panel field; its state lives on each overlay object instead.
                FloatingSettingsPanel panel8 = this.owner;
                FloatingWindowService floatingService9 = panel8.floatingService;
                if (floatingService9 != null) {
                    OverlayManager manager = floatingService9.shortcutKeyHolder;
                    // A null holder means there are no shortcut keys to update, but the crosshair
                    // step below still runs.
                    if (manager != null) {
                        // Every shortcut key in the map gets the same state, so all keys switch
                        // together.
                        Iterator it = ((HashMap) manager.shortcutKeys).values().iterator();
                        while (it.hasNext()) {
                            FloatingShortcutKey windowView = (FloatingShortcutKey) it.next();
                            windowView.highlighted = isChecked;
                            FloatingWindowShortcutKeyBinding binding = windowView.binding;
                            ContextWrapper context = windowView.context;
                            if (isChecked) {
                                // Highlighted look: a 12 dp rounded card with a 2 dp dashed orange
                                // border, 4 dp dashes separated by 4 dp gaps.
                                GradientDrawable background = new GradientDrawable();
                                background.setColor(ContextCompat.getColor(context, R.color.colorSurfaceContainerHighest));
                                background.setCornerRadius(windowView.dp(12));
                                background.setStroke(windowView.dp(2), Color.parseColor("#FF6D00"), windowView.dp(4), windowView.dp(4));
                                binding.shortcutKeyCard.setBackground(background);
                                binding.shortcutKeyText.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary));
                            } else {
                                // Plain look: the same fill and corner radius with a solid 1 dp
                                // outline-coloured border.
                                GradientDrawable background2 = new GradientDrawable();
                                background2.setColor(ContextCompat.getColor(context, R.color.colorSurfaceContainerHighest));
                                background2.setCornerRadius(windowView.dp(12));
                                background2.setStroke(windowView.dp(1), ContextCompat.getColor(context, R.color.colorOutline));
                                binding.shortcutKeyCard.setBackground(background2);
                                // Called after the card background is replaced, so anything it
                                // sets is applied on top of the plain border.
                                windowView.updateBackground();
                            }
                        }
                    }
                    FloatingCrosshair crosshairWindow = floatingService9.crosshairOverlay;
                    if (crosshairWindow != null) {
                        // The flag is stored even when the crosshair is detached; the window
                        // itself changes only if it is attached.
                        crosshairWindow.callbackRegistered = isChecked;
                        if (crosshairWindow.isAttached()) {
                            WindowManager.LayoutParams layoutParams = crosshairWindow.params;
                            ViewManager windowManager = crosshairWindow.windowManager;
                            FloatingWindowCrosshairBinding binding2 = crosshairWindow.binding;
                            if (isChecked) {
                                // The window's current alpha is saved so that switching off can
                                // restore it.
                                crosshairWindow.crosshairAlpha = layoutParams.alpha;
                                // The "crosshair" entry is dropped while editing and re-added with
                                // the same key when editing ends.
                                OverlayManager.removeEntry("crosshair");
                                // clear FLAG_NOT_TOUCHABLE so the crosshair receives touches
                                layoutParams.flags = layoutParams.flags & -17;
                                // Lets the user drag the crosshair image while editing.
                                binding2.ivCrosshair.setOnTouchListener(new FloatingTouchListener(1, crosshairWindow));
                                // Half-transparent image shows that editing is on.
                                binding2.ivCrosshair.setAlpha(0.5f);
                                // Flag changes on the layout params have no effect until the
                                // window layout is updated.
                                windowManager.updateViewLayout(binding2.getRoot(), layoutParams);
                            } else {
                                // set FLAG_NOT_TOUCHABLE again
                                layoutParams.flags = layoutParams.flags | 16;
                                binding2.ivCrosshair.setOnTouchListener(null);
                                binding2.ivCrosshair.setAlpha(1.0f);
                                // Restores the alpha saved when editing started.
                                layoutParams.alpha = crosshairWindow.crosshairAlpha;
                                // Runs on the restored params before the layout update, so the
                                // window gets the values it leaves.
                                com.bumptech.glide.c_2.limitObscuringOpacity(crosshairWindow.context, layoutParams);
                                windowManager.updateViewLayout(binding2.getRoot(), layoutParams);
                                // Re-registers the crosshair with two adapters, built with modes 0
                                // and 1, and the alpha that was just applied.
                                OverlayManager.putEntry("crosshair", new CrosshairAdapter(crosshairWindow, 0), new CrosshairAdapter(crosshairWindow, 1), layoutParams.alpha);
                            }
                        }
                    }
                }
                // This sits outside the service check, so the panel slides out on switch-on even
                // when no service is bound.
                if (isChecked) {
                    panel8.slideOutPanel();
                    return;
                }
                return;
            case 9:
                FloatingSettingsPanel panel9 = this.owner;
                // Same field and setter as position 5.
                panel9.featureListEnabled = isChecked;
                FloatingWindowService floatingService10 = panel9.floatingService;
                if (floatingService10 != null) {
                    floatingService10.setWatermarkEnabled(isChecked);
                    return;
                }
                return;
            case 10:
                FloatingSettingsPanel panel10 = this.owner;
                // Same field and setter as position 6.
                panel10.saveEnabled = isChecked;
                FloatingWindowService floatingService11 = panel10.floatingService;
                if (floatingService11 != null) {
                    floatingService11.setStatusBarEnabled(isChecked);
                    return;
                }
                return;
            case 11:
                FloatingSettingsPanel panel11 = this.owner;
                // Same field and setter as position 7.
                panel11.persistOnChange = isChecked;
                FloatingWindowService floatingService12 = panel11.floatingService;
                if (floatingService12 != null) {
                    floatingService12.setFeatureListEnabled(isChecked);
                    return;
                }
                return;
            case 12:
                FloatingSettingsPanel panel12 = this.owner;
                // Stores watermarkEnabled but forwards it to setFeatureListGlow; the default
                // branch does the same.
                panel12.watermarkEnabled = isChecked;
                FloatingWindowService floatingService13 = panel12.floatingService;
                if (floatingService13 != null) {
                    floatingService13.setFeatureListGlow(isChecked);
                    return;
                }
                return;
            case 13:
                FloatingSettingsPanel panel13 = this.owner;
                // Same field and setter as position 0.
                panel13.statusBarEnabled = isChecked;
                FloatingWindowService floatingService14 = panel13.floatingService;
                if (floatingService14 != null) {
                    floatingService14.setFeatureListWatermark(isChecked);
                    return;
                }
                return;
            case 14:
                FloatingSettingsPanel panel14 = this.owner;
                // Same field and setter as position 1.
                panel14.cpsIndicatorEnabled = isChecked;
                FloatingWindowService floatingService15 = panel14.floatingService;
                if (floatingService15 != null) {
                    floatingService15.setNewToastGradient(isChecked);
                    return;
                }
                return;
            case 15:
                FloatingSettingsPanel panel15 = this.owner;
                // Same field and setter as position 2.
                panel15.crosshairEnabled = isChecked;
                FloatingWindowService floatingService16 = panel15.floatingService;
                if (floatingService16 != null) {
                    floatingService16.setActionToastEnabled(isChecked);
                    return;
                }
                return;
            case 16:
                // Like position 3, this writes no panel field and only forwards to the service.
                FloatingWindowService floatingService17 = this.owner.floatingService;
                if (floatingService17 != null) {
                    floatingService17.setCpsIndicatorEnabled(isChecked);
                    return;
                }
                return;
            case 17:
                FloatingSettingsPanel panel16 = this.owner;
                // Same field and setter as position 4.
                panel16.actionToastEnabled = isChecked;
                FloatingWindowService floatingService18 = panel16.floatingService;
                if (floatingService18 != null) {
                    floatingService18.setCrosshairEnabled(isChecked);
                    return;
                }
                return;
            default:
                // Reached for any position other than 0 to 17, for example 18 or -1.
                FloatingSettingsPanel panel17 = this.owner;
                panel17.watermarkEnabled = isChecked;
                FloatingWindowService floatingService19 = panel17.floatingService;
                if (floatingService19 != null) {
                    floatingService19.setFeatureListGlow(isChecked);
                    return;
                }
                return;
        }
    }
}
