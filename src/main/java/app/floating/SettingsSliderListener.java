/*
 * Pushes a settings-panel slider's value into the running floating overlays and into the persisted
 * config. One listener is built per slider with a fixed settingId, and onValueChange branches on
 * it. Each branch truncates the float to an int and updates the panel's label, and most also set a
 * panel field. It then writes to BundleUtils.configStore, saves, and reapplies the value to
 * overlays reached through the panel's FloatingWindowService or through static refresh hooks. Only
 * user-made changes are acted on, nothing is saved while the panel has no service, and store
 * failures are logged without stopping the on-screen update.
 */
package app.floating;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.display.Endpoints;
import app.holder.BundleUtils;

import com.google.android.material.slider.Slider;

import registry.Registry;

import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.utils.DataManage;

import java.util.Collection;
import java.util.HashMap;

/**
 * Holds no state beyond its two final fields; the panel owns the binding, the remembered values
 * and the service reference that every change reads.
 */
public final class SettingsSliderListener implements Slider.OnChangeListener {
    // Selects which setting this slider controls.
    public final int settingId;
    /**
     * Its binding labels, cached fields and floatingService are read or written on every change; a
     * null floatingService makes every branch stop after updating the label and any panel field.
     */
    public final FloatingSettingsPanel panel;

    /**
     * Takes the panel first and the id second and stores both unchecked, so an id outside 0–7
     * silently selects the default branch.
     */
    public SettingsSliderListener(FloatingSettingsPanel floatingSettingsPanel, int i) {
        this.settingId = i;
        this.panel = floatingSettingsPanel;
    }

    @Override // com.google.android.material.slider.Slider.OnChangeListener
    public final void onValueChange(Slider slider, float f, boolean z) {
        FloatingSettingsPanel floatingSettingsPanel = this.panel;
        int i = this.settingId;
        // Each case ends in its own return, so there is no fall-through from one setting to the
        // next.
        switch (i) {
            case 0:
                if (z) {
                    // Stores the value in the panel's newToastFontSize field, shows it with a
                    // percent sign in the glow strength label and saves it under the
                    // FEATURE_LIST_GLOW_STRENGTH key; no overlay is touched directly, only the
                    // static refresh below.
                    int intValue = (int) f;
                    floatingSettingsPanel.newToastFontSize = intValue;
                    floatingSettingsPanel.binding.tvFeatureListGlowStrengthValue.setText(intValue + "%");
                    if (floatingSettingsPanel.floatingService != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                configStore.putValue(intValue, DataManage.Tag.FEATURE_LIST_GLOW_STRENGTH.getKey());
                                // putValue here takes the value first and the key second; the save
                                // call is what persists it, and an exception from either is logged
                                // so the refresh still runs.
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save feature list glow strength failed: "), "FloatingWindowService", e);
                            }
                        }
                        // refreshDisplay is static and runs even when configStore is null or the
                        // save failed, as long as the panel has a service.
                        FloatingWindowService.refreshDisplay();
                    }
                    return;
                }
                return;
            case 1:
                if (z) {
                    // Stores the value in the panel's crosshairSize field, labels it in px and
                    // saves it under NEW_TOAST_FONT_SIZE.
                    int intValue2 = (int) f;
                    floatingSettingsPanel.crosshairSize = intValue2;
                    floatingSettingsPanel.binding.tvNewToastFontSizeValue.setText(intValue2 + "px");
                    if (floatingSettingsPanel.floatingService != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                configStore.putValue(intValue2, DataManage.Tag.NEW_TOAST_FONT_SIZE.getKey());
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save new toast font size failed: "), "FloatingWindowService", e);
                            }
                        }
                        // The feature list is reached through the static runningInstance, not the
                        // panel's own service reference, so this step is skipped when no instance
                        // is registered there even though the panel has a service.
                        FloatingWindowService floatingWindowService = FloatingWindowService.runningInstance;
                        if (floatingWindowService != null) {
                            FloatingFeatureList floatingFeatureList = floatingWindowService.featureList;
                            if (floatingFeatureList != null) {
                                floatingFeatureList.applyNotifySettings();
                            }
                        }
                    }
                    return;
                }
                return;
            case 2:
                if (z) {
                    // The value is a size in dp; the panel's crosshairAlpha field receives it, and
                    // it is saved before any resizing so the stored size does not depend on the
                    // overlay existing.
                    int intValue3 = (int) f;
                    floatingSettingsPanel.crosshairAlpha = intValue3;
                    floatingSettingsPanel.binding.tvCrosshairSizeValue.setText(intValue3 + "dp");
                    FloatingWindowService floatingWindowService2 = floatingSettingsPanel.floatingService;
                    if (floatingWindowService2 != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                // putInt takes the key first and the value second, the reverse of
                                // the putValue calls in the branches above.
                                configStore.putInt(DataManage.Tag.CROSSHAIR_SIZE.getKey(), intValue3);
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save crosshair size failed: "), "FloatingWindowService", e);
                            }
                        }
                        // Without a crosshair overlay the saved value is all that changes.
                        FloatingCrosshair floatingCrosshair = floatingWindowService2.crosshairOverlay;
                        if (floatingCrosshair != null) {
                            floatingCrosshair.crosshairSize = intValue3;
                            // Converts dp to whole pixels with the display density, truncating: 20
                            // dp at density 2.75 gives 55 px.
                            int i3 = (int) (((float) intValue3) * floatingCrosshair.context.getResources().getDisplayMetrics().density);
                            WindowManager.LayoutParams layoutParams = floatingCrosshair.params;
                            int i4 = layoutParams.width;
                            // A width or height of zero or less, such as WRAP_CONTENT (-2) or
                            // MATCH_PARENT (-1), is not a real size, so the new size stands in for
                            // it and the centre is computed as if the old window were already that
                            // size.
                            if (i4 <= 0) {
                                i4 = i3;
                            }
                            int i5 = layoutParams.height;
                            if (i5 <= 0) {
                                i5 = i3;
                            }
                            // Keep the crosshair centred on the same point while resizing.
                            int i6 = (i4 / 2) + layoutParams.x;
                            int i7 = (i5 / 2) + layoutParams.y;
                            layoutParams.width = i3;
                            layoutParams.height = i3;
                            int i8 = i3 / 2;
                            layoutParams.x = i6 - i8;
                            layoutParams.y = i7 - i8;
                            // The image inside the window gets the same pixel size so it fills the
                            // resized window; this is skipped when the view has no layout params.
                            View imageView = floatingCrosshair.binding.ivCrosshair;
                            ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                            if (layoutParams2 != null) {
                                layoutParams2.width = i3;
                                layoutParams2.height = i3;
                                imageView.setLayoutParams(layoutParams2);
                            }
                            // WindowManager.updateViewLayout throws for a view that is not
                            // attached, so new params are pushed only while the crosshair is
                            // shown; otherwise they stay in params for when it is added.
                            if (floatingCrosshair.isAttached()) {
                                FrameLayout root = floatingCrosshair.binding.getRoot();
                                floatingCrosshair.windowManager.updateViewLayout(root, layoutParams);
                            }
                            // OverlayManager is notified and the recomputed position saved even
                            // when the window is not attached.
                            OverlayManager.getInstance().postUpdate();
                            floatingWindowService2.crosshairOverlay.savePosition();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (z) {
                    // Percent value; the panel's statusBarAlpha field receives it and it is saved
                    // under APP_CONFIG_FLOAT_CROSSHAIR_ALPHA.
                    int intValue4 = (int) f;
                    floatingSettingsPanel.statusBarAlpha = intValue4;
                    floatingSettingsPanel.binding.tvCrosshairAlphaValue.setText(intValue4 + "%");
                    FloatingWindowService floatingWindowService3 = floatingSettingsPanel.floatingService;
                    if (floatingWindowService3 != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                configStore.putInt(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ALPHA.getKey(), intValue4);
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save crosshair alpha failed: "), "FloatingWindowService", e);
                            }
                        }
                        FloatingCrosshair floatingCrosshair2 = floatingWindowService3.crosshairOverlay;
                        if (floatingCrosshair2 != null) {
                            WindowManager.LayoutParams layoutParams3 = floatingCrosshair2.params;
                            // Maps 0–100 onto a window alpha of 0.0–1.0, so 35 becomes 0.35.
                            layoutParams3.alpha = ((float) intValue4) / 100.0f;
                            // Only when callbackRegistered is false are the params passed to
                            // limitObscuringOpacity and the alpha recorded under the crosshair
                            // entry; that record reads layoutParams3.alpha as it stands after the
                            // call.
                            if (!floatingCrosshair2.callbackRegistered) {
                                com.bumptech.glide.c_2.limitObscuringOpacity(floatingCrosshair2.context, layoutParams3);
                                OverlayManager.updateEntry("crosshair", layoutParams3.alpha);
                            }
                            if (floatingCrosshair2.isAttached()) {
                                FrameLayout root2 = floatingCrosshair2.binding.getRoot();
                                floatingCrosshair2.windowManager.updateViewLayout(root2, layoutParams3);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (z) {
                    // The panel keeps the raw percent, but every overlay gets a factor clamped to
                    // 0.8–1.2: 150 becomes 1.2, 50 becomes 0.8 and 95 stays 0.95. Clamping it
                    // again at each overlay leaves it unchanged.
                    int intValue5 = (int) f;
                    floatingSettingsPanel.floatSize = intValue5;
                    floatingSettingsPanel.binding.tvSizeValue.setText(intValue5 + "%");
                    FloatingWindowService floatingWindowService4 = floatingSettingsPanel.floatingService;
                    if (floatingWindowService4 != null) {
                        float max = Math.max(0.8f, Math.min(1.2f, ((float) intValue5) / 100.0f));
                        FloatingBall floatingBall = floatingWindowService4.floatingBall;
                        if (floatingBall != null) {
                            // These are the ball's right and bottom edges taken before the new
                            // scale is applied, so the snap test below uses where the ball ended
                            // before resizing.
                            int i9 = floatingBall.getBallWidth() + floatingBall.layoutParams.x;
                            int i10 = floatingBall.layoutParams.y + floatingBall.getBallHeight();
                            floatingBall.scale = Math.max(0.8f, Math.min(1.2f, max));
                            floatingBall.updateSize();
                            if (floatingBall.isAttached()) {
                                Rect usableBounds = Endpoints.getBounds(floatingBall.context, floatingBall.layout);
                                // max2 and max3 are the largest x and y that keep the resized ball
                                // inside the usable bounds, never below the left or top edge; max4
                                // is the snap margin, half the ball's width or bounds.top when
                                // that is larger, and serves both axes.
                                int max2 = Math.max(usableBounds.left, usableBounds.right - floatingBall.getBallWidth());
                                int max3 = Math.max(usableBounds.top, usableBounds.bottom - floatingBall.getBallHeight());
                                int max4 = Math.max(floatingBall.getBallWidth() / 2, usableBounds.top);
                                // Snap to the far edge when the ball was close to it, otherwise keep it within bounds.
                                if (i9 >= max2 - max4) {
                                    floatingBall.layoutParams.x = max2;
                                } else {
                                    floatingBall.layoutParams.x = FloatingBall.clamp(floatingBall.layoutParams.x, usableBounds.left, max2);
                                }
                                if (i10 >= max3 - max4) {
                                    floatingBall.layoutParams.y = max3;
                                } else {
                                    floatingBall.layoutParams.y = FloatingBall.clamp(floatingBall.layoutParams.y, usableBounds.top, max3);
                                }
                                floatingBall.windowManager.updateViewLayout(floatingBall.layout, floatingBall.layoutParams);
                            }
                            // The stored size is the clamped scale as a percent, so a slider value
                            // of 150 is saved as 120. It is saved only when a floating ball
                            // exists, and only after the ball has been resized.
                            int i11 = (int) (floatingBall.scale * 100.0f);
                            Registry configStore = BundleUtils.configStore;
                            if (configStore != null) {
                                try {
                                    configStore.putInt(DataManage.Tag.FLOAT_SIZE.getKey(), i11);
                                    configStore.save();
                                } catch (Exception e) {
                                    okio.a_2.logError(e, new StringBuilder("save float size failed: "), "FloatingBall", e);
                                }
                            }
                        }
                        // The same clamped factor then goes to each other overlay that exists,
                        // each through its own apply method; absent overlays are skipped without
                        // affecting the rest.
                        WatermarkView watermarkView = floatingWindowService4.watermark;
                        if (watermarkView != null) {
                            watermarkView.scale = Math.max(0.8f, Math.min(1.2f, max));
                            watermarkView.updateScale();
                        }
                        FloatingStatusBar floatingStatusBar2 = floatingWindowService4.statusBarOverlay;
                        if (floatingStatusBar2 != null) {
                            floatingStatusBar2.scale = Math.max(0.8f, Math.min(1.2f, max));
                            floatingStatusBar2.applyScale();
                        }
                        FloatingFeatureList floatingFeatureList2 = floatingWindowService4.featureList;
                        if (floatingFeatureList2 != null) {
                            floatingFeatureList2.scale = Math.max(0.8f, Math.min(1.2f, max));
                            floatingFeatureList2.updateLayout();
                        }
                        FeatureListView featureListView = floatingWindowService4.featureListView;
                        if (featureListView != null) {
                            featureListView.size = Math.max(0.8f, Math.min(1.2f, max));
                            featureListView.requestLayoutUpdate();
                        }
                        FloatingToast floatingToast = floatingWindowService4.shortcutHandle;
                        if (floatingToast != null) {
                            floatingToast.scale = Math.max(0.8f, Math.min(1.2f, max));
                            floatingToast.updateLayoutSize();
                        }
                        OverlayManager signingKeyStore = floatingWindowService4.shortcutKeyHolder;
                        if (signingKeyStore != null) {
                            // Every shortcut key in the holder's map is rescaled and repositioned;
                            // HashMap iteration order is unspecified, so keys update in no fixed
                            // order.
                            for (FloatingShortcutKey floatingShortcutKey : (Collection<FloatingShortcutKey>) ((HashMap) signingKeyStore.shortcutKeys).values()) {
                                floatingShortcutKey.scale = Math.max(0.8f, Math.min(1.2f, max));
                                floatingShortcutKey.applySize();
                                floatingShortcutKey.updatePosition();
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (z) {
                    int intValue6 = (int) f;
                    // No panel field is set; the label shows the raw slider value, while the saved
                    // value comes from the status bar's clamped offset.
                    floatingSettingsPanel.binding.tvStatusBarYValue.setText(intValue6 + "dp");
                    FloatingWindowService floatingWindowService5 = floatingSettingsPanel.floatingService;
                    if (floatingWindowService5 != null) {
                        FloatingStatusBar floatingStatusBar4 = floatingWindowService5.statusBarOverlay;
                        if (floatingStatusBar4 != null) {
                            // clampYOffset receives the raw slider value and its result becomes
                            // the window y; topOffsetDp is then derived back by dividing by
                            // density and truncating, so y 50 at density 3 gives 16.
                            floatingStatusBar4.layoutParams.y = floatingStatusBar4.clampYOffset(intValue6);
                            floatingStatusBar4.topOffsetDp = (int) (((float) floatingStatusBar4.layoutParams.y) / floatingStatusBar4.context.getResources().getDisplayMetrics().density);
                            if (floatingStatusBar4.isAttached()) {
                                ConstraintLayout root3 = floatingStatusBar4.binding.getRoot();
                                floatingStatusBar4.windowManager.updateViewLayout(root3, floatingStatusBar4.layoutParams);
                            }
                            int topOffsetDp = floatingStatusBar4.topOffsetDp;
                            Registry configStore = BundleUtils.configStore;
                            if (configStore != null) {
                                try {
                                    // Saved only when a status bar overlay exists, and the stored
                                    // number is topOffsetDp, not the slider value.
                                    configStore.putInt(DataManage.Tag.STATUS_BAR_Y.getKey(), topOffsetDp);
                                    configStore.save();
                                } catch (Exception e) {
                                    okio.a_2.logError(e, new StringBuilder("save status bar Y failed: "), "FloatingStatusBar", e);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                if (z) {
                    int intValue7 = (int) f;
                    // No panel field is set; the value is saved under STATUS_BAR_ALPHA and then
                    // applied as one shared window alpha to every overlay the service holds, not
                    // only the status bar.
                    floatingSettingsPanel.binding.tvStatusBarAlphaValue.setText(intValue7 + "%");
                    FloatingWindowService floatingWindowService6 = floatingSettingsPanel.floatingService;
                    if (floatingWindowService6 != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                configStore.putInt(DataManage.Tag.STATUS_BAR_ALPHA.getKey(), intValue7);
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save status bar alpha failed: "), "FloatingWindowService", e);
                            }
                        }
                        // A slider value of 60 gives 0.6 for every overlay below.
                        float f3 = ((float) intValue7) / 100.0f;
                        FloatingBall floatingBall2 = floatingWindowService6.floatingBall;
                        if (floatingBall2 != null) {
                            // The ball gets the alpha as is, without the limitObscuringOpacity
                            // call or the updateEntry record that most overlays below go through.
                            floatingBall2.layoutParams.alpha = f3;
                            if (floatingBall2.isAttached()) {
                                floatingBall2.windowManager.updateViewLayout(floatingBall2.layout, floatingBall2.layoutParams);
                            }
                        }
                        WatermarkView watermarkView2 = floatingWindowService6.watermark;
                        if (watermarkView2 != null) {
                            watermarkView2.layoutParams.alpha = f3;
                            // The watermark, feature list and legacy list also keep the alpha in
                            // their own field, and updateEntry receives that field, which is f3
                            // itself; the status bar and toast instead pass their params' alpha as
                            // read after limitObscuringOpacity.
                            watermarkView2.alpha = f3;
                            com.bumptech.glide.c_2.limitObscuringOpacity(watermarkView2.context, watermarkView2.layoutParams);
                            if (watermarkView2.isAttached()) {
                                FrameLayout root4 = watermarkView2.binding.getRoot();
                                watermarkView2.windowManager.updateViewLayout(root4, watermarkView2.layoutParams);
                            }
                            OverlayManager.updateEntry("watermark", watermarkView2.alpha);
                        }
                        FloatingStatusBar floatingStatusBar5 = floatingWindowService6.statusBarOverlay;
                        if (floatingStatusBar5 != null) {
                            floatingStatusBar5.layoutParams.alpha = f3;
                            com.bumptech.glide.c_2.limitObscuringOpacity(floatingStatusBar5.context, floatingStatusBar5.layoutParams);
                            if (floatingStatusBar5.isAttached()) {
                                ConstraintLayout root5 = floatingStatusBar5.binding.getRoot();
                                floatingStatusBar5.windowManager.updateViewLayout(root5, floatingStatusBar5.layoutParams);
                            }
                            OverlayManager.updateEntry("statusBar", floatingStatusBar5.layoutParams.alpha);
                        }
                        FloatingFeatureList floatingFeatureList6 = floatingWindowService6.featureList;
                        if (floatingFeatureList6 != null) {
                            floatingFeatureList6.layoutParams.alpha = f3;
                            floatingFeatureList6.alpha = f3;
                            com.bumptech.glide.c_2.limitObscuringOpacity(floatingFeatureList6.context, floatingFeatureList6.layoutParams);
                            if (floatingFeatureList6.isAttached()) {
                                // The feature list's window view is its GLSurfaceView, so that is
                                // the view whose layout gets updated.
                                GLSurfaceView gLSurfaceView = floatingFeatureList6.glView;
                                floatingFeatureList6.windowManager.updateViewLayout(gLSurfaceView, floatingFeatureList6.layoutParams);
                            }
                            OverlayManager.updateEntry("featureList", floatingFeatureList6.alpha);
                        }
                        FeatureListView featureListView2 = floatingWindowService6.featureListView;
                        if (featureListView2 != null) {
                            featureListView2.layoutParams.alpha = f3;
                            featureListView2.alpha = f3;
                            com.bumptech.glide.c_2.limitObscuringOpacity(featureListView2.appContext, featureListView2.layoutParams);
                            if (featureListView2.isAttached()) {
                                LinearLayout root6 = featureListView2.binding.getRoot();
                                featureListView2.windowManager.updateViewLayout(root6, featureListView2.layoutParams);
                            }
                            OverlayManager.updateEntry("legacyList", featureListView2.alpha);
                        }
                        FloatingToast floatingToast2 = floatingWindowService6.shortcutHandle;
                        if (floatingToast2 != null) {
                            floatingToast2.params.alpha = f3;
                            com.bumptech.glide.c_2.limitObscuringOpacity(floatingToast2.context, floatingToast2.params);
                            if (floatingToast2.isAttached()) {
                                ConstraintLayout root7 = floatingToast2.binding.getRoot();
                                floatingToast2.windowManager.updateViewLayout(root7, floatingToast2.params);
                            }
                            OverlayManager.updateEntry("toast", floatingToast2.params.alpha);
                        }
                        OverlayManager signingKeyStore2 = floatingWindowService6.shortcutKeyHolder;
                        if (signingKeyStore2 != null) {
                            // Shortcut keys get the alpha and a layout update when attached, but
                            // no limitObscuringOpacity call or updateEntry record.
                            for (FloatingShortcutKey floatingShortcutKey2 : (Collection<FloatingShortcutKey>) ((HashMap) signingKeyStore2.shortcutKeys).values()) {
                                floatingShortcutKey2.layoutParams.alpha = f3;
                                if (floatingShortcutKey2.isAttached()) {
                                    LinearLayout linearLayout = floatingShortcutKey2.root;
                                    floatingShortcutKey2.windowManager.updateViewLayout(linearLayout, floatingShortcutKey2.layoutParams);
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                if (z) {
                    int intValue8 = (int) f;
                    // Stored in the panel's featureListFontSize field, labelled in px and saved
                    // under FEATURE_LIST_FONT_SIZE; overlays pick it up only through
                    // refreshDisplay.
                    floatingSettingsPanel.featureListFontSize = intValue8;
                    floatingSettingsPanel.binding.tvFeatureListFontSizeValue.setText(intValue8 + "px");
                    if (floatingSettingsPanel.floatingService != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                configStore.putValue(intValue8, DataManage.Tag.FEATURE_LIST_FONT_SIZE.getKey());
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save feature list font size failed: "), "FloatingWindowService", e);
                            }
                        }
                        FloatingWindowService.refreshDisplay();
                    }
                    return;
                }
                return;
            default:
                // Reached for settingId 8 and any other value outside 0–7; stores the value in the
                // panel's glowStrength field, shows it in the right offset label and saves it
                // under FEATURE_LIST_RIGHT_OFFSET before refreshing.
                if (z) {
                    int intValue9 = (int) f;
                    floatingSettingsPanel.glowStrength = intValue9;
                    floatingSettingsPanel.binding.tvFeatureListRightOffsetValue.setText(intValue9 + "px");
                    if (floatingSettingsPanel.floatingService != null) {
                        Registry configStore = BundleUtils.configStore;
                        if (configStore != null) {
                            try {
                                configStore.putValue(intValue9, DataManage.Tag.FEATURE_LIST_RIGHT_OFFSET.getKey());
                                configStore.save();
                            } catch (Exception e) {
                                okio.a_2.logError(e, new StringBuilder("save feature list right offset failed: "), "FloatingWindowService", e);
                            }
                        }
                        FloatingWindowService.refreshDisplay();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
