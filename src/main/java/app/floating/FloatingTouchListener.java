/*
 * Routes touch events from three kinds of floating overlay window to one onTouch, picking the
 * behaviour by kind: 0 for a FloatingBall, 1 for a FloatingCrosshair, any other value for a
 * FloatingShortcutKey. On ACTION_DOWN each branch stores the raw touch point and the window
 * position in fields of its target object. On ACTION_MOVE it moves the window by the finger's
 * offset, clamped to Endpoints.getBounds, through WindowManager.updateViewLayout. Releasing a ball
 * that stayed within touch slop loads every panel option from BundleUtils.configStore and opens
 * the settings panel, while releasing it after a drag may animate it to a side edge. A shortcut
 * key either moves and stores its position when highlighted, or sends ShortcutEventType events
 * according to its TriggerModel. All gesture state lives in the target objects, so each gesture
 * must start with DOWN for the MOVE and UP offsets to be meaningful.
 */
package app.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.display.Endpoints;
import app.injector.ShizukuKeyInjector;
import app.log.AppLogger;
import app.holder.BundleUtils;
import registry.Registry;
import app.service.ServiceRef;
import app.ui.callbacks.TaskRunnable;
import app.ui2.ActivityEventHandler;
import cn.pridatra.utils.library.Registry.exceptions.RegistryException;
import com.google.android.material.slider.Slider;
import ime.config.ConfigJsonHelper;
import io.elmelix.mio.R;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.databinding.FloatingWindowCrosshairBinding;
import io.elmelix.mio.databinding.FloatingWindowSettingsPanelBinding;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.floating.SolsticeUI;
import io.elmelix.mio.shizuku.ShizukuHelper;
import io.elmelix.mio.utils.DataManage;

/**
 * One listener class serves all three overlay types, and each view gets its own instance. That
 * instance pairs a kind with the object whose fields the matching branch reads and changes in
 * place.
 */
public final class FloatingTouchListener implements View.OnTouchListener {
    /**
     * Picks the branch in onTouch: 0 treats state as a FloatingBall, 1 as a FloatingCrosshair, and
     * every other value as a FloatingShortcutKey. If kind does not match the real type of state,
     * the first event fails with a ClassCastException.
     */
    public final int kind;
    /**
     * Target overlay whose drag anchors, flags and layout params onTouch reads and writes
     * directly, with no copy kept in this listener.
     */
    public final Object state;

    /**
     * Nothing is checked here. kind and state are stored as given and are only tested by the casts
     * inside onTouch.
     */
    public FloatingTouchListener(int i, Object obj) {
        this.kind = i;
        this.state = obj;
    }

    /**
     * Every branch returns true on ACTION_DOWN, which the platform needs before it sends the rest
     * of the gesture to this listener. Returning false there would cut off the MOVE and UP events
     * that the drag and trigger logic depend on.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Dispatch depends on kind alone. The action codes compared below are the MotionEvent
        // constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN and 6 POINTER_UP.
        switch (this.kind) {
            case 0: {
                FloatingBall floatingBall = (FloatingBall) this.state;
                // Dereferences the ball so that a null state fails here with a
                // NullPointerException before any of its fields are read.
                floatingBall.getClass();
                int actionMasked = motionEvent.getActionMasked();
                WindowManager.LayoutParams layoutParams = floatingBall.layoutParams;
                // The ball uses two flags. dragging is set on DOWN and means the gesture can still
                // be a tap. animating becomes true once the finger passes touch slop and means the
                // window is being moved. At most one of them is true during a gesture, and UP or
                // CANCEL clears both.
                if (actionMasked != 0) {
                    ContextWrapper context = floatingBall.context;
                    LinearLayout linearLayout = floatingBall.layout;
                    if (actionMasked != 1) {
                        if (actionMasked != 2) {
                            if (actionMasked != 3) {
                                // Pointer actions and any other actions are not consumed for the
                                // ball.
                                return false;
                            }
                            // CANCEL drops both flags without saving or snapping, so the window
                            // stays wherever the last MOVE put it.
                            floatingBall.animating = false;
                            floatingBall.dragging = false;
                            return true;
                        }
                        // Finger offset from the touch-down point; savedScale and dragScale hold
                        // the raw DOWN coordinates stored in the DOWN branch below.
                        float rawX = motionEvent.getRawX() - floatingBall.savedScale;
                        float rawY = motionEvent.getRawY() - floatingBall.dragScale;
                        // Movement only counts once either axis exceeds touchSlop. From then on
                        // the gesture is a drag rather than a tap, even if the finger comes back
                        // to the start. Example: with touchSlop 24, an offset of (10, 30) switches
                        // to dragging because 30 > 24.
                        if (!floatingBall.animating && (Math.abs(rawX) > floatingBall.touchSlop || Math.abs(rawY) > floatingBall.touchSlop)) {
                            floatingBall.animating = true;
                            floatingBall.dragging = false;
                        }
                        if (floatingBall.animating) {
                            // The target x is savedFlag plus the offset, and the target y is
                            // savedPosition plus the offset. They are passed to FloatingBall.clamp
                            // with the bounds' left/top as the lower limit and right/bottom minus
                            // the ball size as the upper limit. Math.max keeps the upper limit
                            // from dropping below the lower one when the ball is larger than the
                            // bounds. Example: bounds 0..1080, ball width 120, savedFlag 900 and
                            // offset 200 give 1100, clamped against limits 0 and 960.
                            Rect screenBounds = Endpoints.getBounds(context, linearLayout);
                            int i2 = floatingBall.savedFlag + ((int) rawX);
                            int i3 = screenBounds.left;
                            layoutParams.x = FloatingBall.clamp(i2, i3, Math.max(i3, screenBounds.right - floatingBall.getBallWidth()));
                            int i4 = floatingBall.savedPosition + ((int) rawY);
                            int i5 = screenBounds.top;
                            layoutParams.y = FloatingBall.clamp(i4, i5, Math.max(i5, screenBounds.bottom - floatingBall.getBallHeight()));
                            // The layout params are changed in place and then applied again, which
                            // moves the overlay window itself rather than a child view.
                            floatingBall.windowManager.updateViewLayout(linearLayout, layoutParams);
                        }
                    } else {
                        // An UP that still has dragging set means the finger never passed slop, so
                        // the release counts as a tap and tries to open the settings panel.
                        if (floatingBall.dragging) {
                            ActivityEventHandler targetHolder = floatingBall.settings;
                            // settings holds an ActivityEventHandler whose target is cast to
                            // FloatingWindowService. Without a handler the tap does nothing beyond
                            // clearing the flags below.
                            if (targetHolder != null) {
                                FloatingWindowService floatingWindowService = (FloatingWindowService) targetHolder.target;
                                // In landscape the panel opens without any further check. In
                                // portrait it opens only when the APP_CONFIG_FLOAT_PANEL_PORTRAIT
                                // flag is stored and true. A missing store keeps the false from
                                // isLandscape, and an absent key or any exception while reading
                                // also gives false.
                                boolean canShowPanel = floatingWindowService.isLandscape();
                                if (!canShowPanel) {
                                    // BundleUtils.configStore is a shared static store used by all
                                    // three branches. It can be null, and each use in this
                                    // listener checks for that before reading or writing.
                                    Registry portraitStore = BundleUtils.configStore;
                                    if (portraitStore != null) {
                                        try {
                                            DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_PANEL_PORTRAIT;
                                            if (portraitStore.has(tag.key())) {
                                                canShowPanel = portraitStore.getBoolean(tag.key());
                                            } else {
                                                canShowPanel = false;
                                            }
                                        } catch (Exception e) {
                                            // The exception goes to a helper together with a
                                            // message prefix and a tag, and portrait opening is
                                            // then treated as not allowed.
                                            okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load panel portrait: "),
                                                    "FloatingWindowService");
                                            canShowPanel = false;
                                        }
                                    }
                                }
                                if (canShowPanel) {
                                    // The panel only opens when the corner panel exists and is not
                                    // already on screen. A tap while it is shown does nothing
                                    // here, and that includes the bringShortcutKeysToFront call
                                    // below.
                                    FloatingSettingsPanel floatingSettingsPanel = floatingWindowService.cornerPanel;
                                    if (floatingSettingsPanel != null && !floatingSettingsPanel.isAttached()) {
                                        FloatingSettingsPanel floatingSettingsPanel2 = floatingWindowService.cornerPanel;
                                        if (!floatingSettingsPanel2.isAttached()) {
                                            // slidingOut is reset before the settings reload, so
                                            // it is false by the time the view is added.
                                            floatingSettingsPanel2.slidingOut = false;
                                            Registry panelStore = BundleUtils.configStore;
                                            int loadInputModel;
                                            // Every option is read from the store again each time
                                            // the panel opens. Each key has its own try block. An
                                            // absent key keeps the field's current value, while a
                                            // RegistryException sets a fixed fallback and logs a
                                            // warning, so one bad entry does not stop the others.
                                            // Only RegistryException is caught here, so other
                                            // exceptions leave onTouch.
                                            if (panelStore != null) {
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_INPUT_MODEL;
                                                    // The input model is the only option that falls back
                                                    // to 0 when its key is absent, and it also falls
                                                    // back to 0 on a read error.
                                                    loadInputModel = panelStore.has(tag.key()) ? panelStore.getInt(tag.key()) : 0;
                                                } catch (RegistryException e) {
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load input model: "),
                                                            "FloatingSettingsPanel");
                                                    loadInputModel = 0;
                                                }
                                                // On a read error, the watermark, status bar,
                                                // feature list, glow and action toast flags fall
                                                // back to true. The feature list watermark, toast
                                                // gradient, CPS indicator and crosshair flags fall
                                                // back to false. Numeric fields fall back to fixed
                                                // values such as floatSize 100, statusBarY 30 and
                                                // crosshairAlpha 100.
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_WATERMARK_ENABLED;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.watermarkEnabled = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.watermarkEnabled = true;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load watermark enabled: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_STATUS_BAR_ENABLED;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.statusBarEnabled = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.statusBarEnabled = true;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load status bar enabled: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_FEATURE_LIST_ENABLED;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.featureListEnabled = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.featureListEnabled = true;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load feature list enabled: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_SIZE;
                                                    if (panelStore.has(tag.key())) {
                                                        // floatSize is treated as a percentage, and the
                                                        // slider label set further down adds a percent sign
                                                        // to it.
                                                        floatingSettingsPanel2.floatSize = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.floatSize = 100;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load float size: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_STATUS_BAR_Y;
                                                    if (panelStore.has(tag.key())) {
                                                        // statusBarY is labelled in dp and statusBarAlpha in
                                                        // percent by the text views updated below.
                                                        floatingSettingsPanel2.statusBarY = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.statusBarY = 30;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load status bar Y: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_STATUS_BAR_ALPHA;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.statusBarAlpha = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.statusBarAlpha = 45;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load status bar alpha: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_FEATURE_LIST_FONT_SIZE;
                                                    if (panelStore.has(tag.key())) {
                                                        // The feature list font size and right offset are
                                                        // both labelled in px on the panel.
                                                        floatingSettingsPanel2.featureListFontSize = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.featureListFontSize = 24;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load feature list font size: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_FEATURE_LIST_RIGHT_OFFSET;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.featureListRightOffset = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.featureListRightOffset = 10;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load feature list right offset: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_FEATURE_LIST_GLOW;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.featureListGlow = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.featureListGlow = true;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load feature list glow: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_FEATURE_LIST_GLOW_STRENGTH;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.glowStrength = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.glowStrength = 24;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load feature list glow strength: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_FEATURE_LIST_WATERMARK;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.featureListWatermark = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.featureListWatermark = false;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load feature list watermark: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_NEW_TOAST_FONT_SIZE;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.newToastFontSize = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.newToastFontSize = 20;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load new toast font size: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_NEW_TOAST_GRADIENT;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.newToastGradient = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.newToastGradient = false;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load new toast gradient: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_ACTION_TOAST_ENABLED;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.actionToastEnabled = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.actionToastEnabled = true;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load action toast enabled: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_CPS_INDICATOR_ENABLED;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.cpsIndicatorEnabled = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.cpsIndicatorEnabled = false;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load cps indicator enabled: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ENABLED;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.crosshairEnabled = panelStore.getBoolean(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.crosshairEnabled = false;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load crosshair enabled: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_SIZE;
                                                    if (panelStore.has(tag.key())) {
                                                        // Crosshair size is labelled in dp and crosshair
                                                        // alpha in percent.
                                                        floatingSettingsPanel2.crosshairSize = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.crosshairSize = 40;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load crosshair size: "),
                                                            "FloatingSettingsPanel");
                                                }
                                                try {
                                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ALPHA;
                                                    if (panelStore.has(tag.key())) {
                                                        floatingSettingsPanel2.crosshairAlpha = panelStore.getInt(tag.key());
                                                    }
                                                } catch (RegistryException e) {
                                                    floatingSettingsPanel2.crosshairAlpha = 100;
                                                    okio.a_2.logWarning(e, new StringBuilder("failed to load crosshair alpha: "),
                                                            "FloatingSettingsPanel");
                                                }
                                            } else {
                                                // Without a store, no option is read. Every panel
                                                // field keeps its current value and the input model
                                                // is taken as 0.
                                                loadInputModel = 0;
                                            }
                                            // resolveInputMode turns the stored model into the
                                            // mode the panel will use. As the chip handling below
                                            // shows, -1 leaves no chip selected.
                                            int resolveInputMode = ConfigJsonHelper.resolveInputMode(loadInputModel, floatingSettingsPanel2.context);
                                            floatingSettingsPanel2.inputMode = resolveInputMode;
                                            // Stored values other than 0 and 1 are replaced in the
                                            // store by the resolved mode, unless that mode is -1.
                                            // Stored 0 and 1 are never written back here. Example:
                                            // a stored 2 that resolves to 0 saves 0.
                                            if (resolveInputMode != -1 && loadInputModel != 0 && loadInputModel != 1) {
                                                FloatingSettingsPanel.saveInputModel(resolveInputMode);
                                            }
                                            // If the stored model was 1 but resolution gave 0, and
                                            // the service is present, PanelTask kind 4 is posted
                                            // to the main handler rather than run inside this
                                            // touch callback.
                                            if (loadInputModel == 1 && floatingSettingsPanel2.inputMode == 0 && floatingSettingsPanel2.floatingService != null) {
                                                floatingSettingsPanel2.mainHandler.post(new PanelTask(floatingSettingsPanel2, 4));
                                            }
                                            // When mode 1 is chosen, the Shizuku shell service is
                                            // bound only if Shizuku is running, permission is
                                            // granted and the service is not bound yet. Repeated
                                            // panel openings therefore do not bind it again.
                                            if (floatingSettingsPanel2.inputMode == 1 && ShizukuKeyInjector.isShizukuRunning() && ShizukuKeyInjector.isPermissionGranted() && !ShizukuKeyInjector.isShellServiceBound()) {
                                                ShizukuHelper.getInstance().bindShellService();
                                            }
                                            int i6 = floatingSettingsPanel2.inputMode;
                                            FloatingWindowSettingsPanelBinding floatingWindowSettingsPanelBinding = floatingSettingsPanel2.binding;
                                            // -1 leaves neither chip checked, 1 checks the Shizuku
                                            // chip, and any other value, including 0, checks the
                                            // IME chip.
                                            if (i6 == -1) {
                                                floatingWindowSettingsPanelBinding.chipGroupMode.clearCheck();
                                            } else if (i6 == 1) {
                                                floatingWindowSettingsPanelBinding.chipModeShizuku.setChecked(true);
                                            } else {
                                                floatingWindowSettingsPanelBinding.chipModeIme.setChecked(true);
                                            }
                                            // Each switch loses its listener before setChecked and
                                            // gets a new CheckChangeListener afterwards.
                                            // setChecked calls any attached
                                            // OnCheckedChangeListener, and restoring stored values
                                            // must not fire those handlers. The switches get kind
                                            // numbers 9 through 17.
                                            floatingWindowSettingsPanelBinding.switchWatermark.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchWatermark.setChecked(floatingSettingsPanel2.watermarkEnabled);
                                            floatingWindowSettingsPanelBinding.switchWatermark.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 9));
                                            floatingWindowSettingsPanelBinding.switchStatusBar.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchStatusBar.setChecked(floatingSettingsPanel2.statusBarEnabled);
                                            floatingWindowSettingsPanelBinding.switchStatusBar.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 10));
                                            floatingWindowSettingsPanelBinding.switchFeatureList.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchFeatureList.setChecked(floatingSettingsPanel2.featureListEnabled);
                                            floatingWindowSettingsPanelBinding.switchFeatureList.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 11));
                                            // Sliders have no listener guard; only setValue is
                                            // called. The stored number first goes through
                                            // snapToStep, because Material Slider rejects a value
                                            // that is not on its step grid. The text label shows
                                            // the stored number unchanged, so the label and the
                                            // slider position can differ slightly.
                                            Slider slider = floatingWindowSettingsPanelBinding.sliderFloatSize;
                                            slider.setValue(FloatingSettingsPanel.snapToStep(slider, floatingSettingsPanel2.floatSize));
                                            floatingWindowSettingsPanelBinding.tvSizeValue.setText(floatingSettingsPanel2.floatSize + "%");
                                            Slider slider2 = floatingWindowSettingsPanelBinding.sliderStatusBarY;
                                            slider2.setValue(FloatingSettingsPanel.snapToStep(slider2, floatingSettingsPanel2.statusBarY));
                                            floatingWindowSettingsPanelBinding.tvStatusBarYValue.setText(floatingSettingsPanel2.statusBarY + "dp");
                                            Slider slider3 = floatingWindowSettingsPanelBinding.sliderStatusBarAlpha;
                                            slider3.setValue(FloatingSettingsPanel.snapToStep(slider3, floatingSettingsPanel2.statusBarAlpha));
                                            floatingWindowSettingsPanelBinding.tvStatusBarAlphaValue.setText(floatingSettingsPanel2.statusBarAlpha + "%");
                                            Slider slider4 = floatingWindowSettingsPanelBinding.sliderFeatureListFontSize;
                                            slider4.setValue(FloatingSettingsPanel.snapToStep(slider4, floatingSettingsPanel2.featureListFontSize));
                                            floatingWindowSettingsPanelBinding.tvFeatureListFontSizeValue.setText(floatingSettingsPanel2.featureListFontSize + "px");
                                            Slider slider5 = floatingWindowSettingsPanelBinding.sliderFeatureListRightOffset;
                                            slider5.setValue(FloatingSettingsPanel.snapToStep(slider5, floatingSettingsPanel2.featureListRightOffset));
                                            floatingWindowSettingsPanelBinding.tvFeatureListRightOffsetValue.setText(floatingSettingsPanel2.featureListRightOffset + "px");
                                            floatingWindowSettingsPanelBinding.switchFeatureListGlow.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchFeatureListGlow.setChecked(floatingSettingsPanel2.featureListGlow);
                                            floatingWindowSettingsPanelBinding.switchFeatureListGlow.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 12));
                                            Slider slider6 = floatingWindowSettingsPanelBinding.sliderFeatureListGlowStrength;
                                            slider6.setValue(FloatingSettingsPanel.snapToStep(slider6, floatingSettingsPanel2.glowStrength));
                                            floatingWindowSettingsPanelBinding.tvFeatureListGlowStrengthValue.setText(floatingSettingsPanel2.glowStrength + "%");
                                            floatingWindowSettingsPanelBinding.switchFeatureListWatermark.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchFeatureListWatermark.setChecked(floatingSettingsPanel2.featureListWatermark);
                                            floatingWindowSettingsPanelBinding.switchFeatureListWatermark.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 13));
                                            Slider slider7 = floatingWindowSettingsPanelBinding.sliderNewToastFontSize;
                                            slider7.setValue(FloatingSettingsPanel.snapToStep(slider7, floatingSettingsPanel2.newToastFontSize));
                                            floatingWindowSettingsPanelBinding.tvNewToastFontSizeValue.setText(floatingSettingsPanel2.newToastFontSize + "px");
                                            floatingWindowSettingsPanelBinding.switchNewToastGradient.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchNewToastGradient.setChecked(floatingSettingsPanel2.newToastGradient);
                                            floatingWindowSettingsPanelBinding.switchNewToastGradient.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 14));
                                            floatingWindowSettingsPanelBinding.switchActionToast.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchActionToast.setChecked(floatingSettingsPanel2.actionToastEnabled);
                                            floatingWindowSettingsPanelBinding.switchActionToast.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 15));
                                            floatingWindowSettingsPanelBinding.switchCpsIndicator.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchCpsIndicator.setChecked(floatingSettingsPanel2.cpsIndicatorEnabled);
                                            floatingWindowSettingsPanelBinding.switchCpsIndicator.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 16));
                                            floatingWindowSettingsPanelBinding.switchCrosshair.setOnCheckedChangeListener(null);
                                            floatingWindowSettingsPanelBinding.switchCrosshair.setChecked(floatingSettingsPanel2.crosshairEnabled);
                                            floatingWindowSettingsPanelBinding.switchCrosshair.setOnCheckedChangeListener(new CheckChangeListener(floatingSettingsPanel2, 17));
                                            Slider slider8 = floatingWindowSettingsPanelBinding.sliderCrosshairSize;
                                            slider8.setValue(FloatingSettingsPanel.snapToStep(slider8, floatingSettingsPanel2.crosshairSize));
                                            floatingWindowSettingsPanelBinding.tvCrosshairSizeValue.setText(floatingSettingsPanel2.crosshairSize + "dp");
                                            Slider slider9 = floatingWindowSettingsPanelBinding.sliderCrosshairAlpha;
                                            slider9.setValue(FloatingSettingsPanel.snapToStep(slider9, floatingSettingsPanel2.crosshairAlpha));
                                            floatingWindowSettingsPanelBinding.tvCrosshairAlphaValue.setText(floatingSettingsPanel2.crosshairAlpha + "%");
                                            // When FeatureListOverlay.isSupported() is false, the
                                            // feature-list cards disappear without leaving space.
                                            int i7 = SolsticeUI.isSupported() ? View.VISIBLE : View.GONE;
                                            // One visibility value is applied to all five
                                            // feature-list cards, so they are shown or hidden
                                            // together according to SolsticeUI.isSupported().
                                            // Their switches and sliders were set above in either
                                            // case.
                                            floatingWindowSettingsPanelBinding.cardFeatureListFontSize.setVisibility(i7);
                                            floatingWindowSettingsPanelBinding.cardFeatureListRightOffset.setVisibility(i7);
                                            floatingWindowSettingsPanelBinding.cardFeatureListGlow.setVisibility(i7);
                                            floatingWindowSettingsPanelBinding.cardFeatureListGlowStrength.setVisibility(i7);
                                            floatingWindowSettingsPanelBinding.cardFeatureListWatermark.setVisibility(i7);
                                            try {
                                                // The view is added with the panel's own
                                                // layoutParams. PanelTask kind 1 is then posted to
                                                // the root, so it runs on a later pass of the
                                                // message queue after addView has returned. An
                                                // exception while adding is caught and logged, and
                                                // the ball's tap still finishes normally.
                                                floatingSettingsPanel2.windowManager.addView(floatingWindowSettingsPanelBinding.getRoot(), floatingSettingsPanel2.layoutParams);
                                                AppLogger.debug("FloatingSettingsPanel", "settings panel attached");
                                                floatingWindowSettingsPanelBinding.getRoot().post(new PanelTask(floatingSettingsPanel2, 1));
                                            } catch (Exception e) {
                                                okio.a_2.logError(e, new StringBuilder("attach failed: "),
                                                        "FloatingSettingsPanel", e);
                                            }
                                        }
                                        // Runs after the attach attempt whether or not it
                                        // succeeded, but only when the panel existed and was
                                        // detached at the moment of the tap.
                                        floatingWindowService.bringShortcutKeysToFront();
                                    }
                                } else {
                                    // In portrait without permission, a hint string is passed to
                                    // the floating toast instead of opening the panel. Nothing is
                                    // shown when shortcutHandle is null.
                                    FloatingToast floatingToast = floatingWindowService.shortcutHandle;
                                    if (floatingToast != null) {
                                        String hint = floatingWindowService.getString(R.string.floating_toast_portrait_hint);
                                        // TaskRunnable gets kind 20, the hint text and the toast.
                                        // Posting it to the toast's handler runs it outside this
                                        // touch callback.
                                        floatingToast.handler.post(new TaskRunnable(20, hint, floatingToast, null));
                                    }
                                }
                            }
                        } else if (floatingBall.animating) {
                            Registry snapStore = BundleUtils.configStore;
                            boolean snapToEdge;
                            // Snapping defaults to on: an absent key, a read exception or a
                            // missing store all give true.
                            if (snapStore != null) {
                                try {
                                    DataManage.Tag tag = DataManage.Tag.APP_CONFIG_FLOAT_SNAP_TO_EDGE;
                                    if (snapStore.has(tag.key())) {
                                        snapToEdge = snapStore.getBoolean(tag.key());
                                    } else {
                                        snapToEdge = true;
                                    }
                                } catch (Exception e) {
                                    okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load snap to edge: "),
                                            "FloatingBall");
                                    snapToEdge = true;
                                }
                            } else {
                                snapToEdge = true;
                            }
                            if (snapToEdge) {
                                // ballCenter is the horizontal centre of the ball. max is the
                                // width of the edge zone, the larger of twice the ball width or
                                // one sixth of the bounds' width.
                                Rect screenBounds2 = Endpoints.getBounds(context, linearLayout);
                                int i8 = layoutParams.x;
                                int ballCenter = (floatingBall.getBallWidth() / 2) + i8;
                                int max = Math.max(floatingBall.getBallWidth() * 2, (screenBounds2.right - screenBounds2.left) / 6);
                                // Snap only when the ball ends near the left or right edge.
                                boolean nearEdge = true;
                                // i10 starts at the left bound, which is the target when the
                                // centre lies within max of the left edge. A centre within max of
                                // the right edge targets right minus the ball width. Anything in
                                // between saves the position without moving. Example: bounds
                                // 0..1080 and width 120 give max = max(240, 180) = 240. x 50 gives
                                // centre 110 and target 0. x 900 gives centre 960, which is above
                                // 840, so the target is 960. x 400 gives centre 460 and no snap.
                                int i10 = screenBounds2.left;
                                if (ballCenter >= i10 + max) {
                                    int right = screenBounds2.right;
                                    if (ballCenter <= right - max) {
                                        floatingBall.savePosition();
                                        nearEdge = false;
                                    } else {
                                        i10 = right - floatingBall.getBallWidth();
                                    }
                                }
                                if (nearEdge) {
                                    int i11 = layoutParams.x;
                                    // When the ball is already at the target, the position is
                                    // saved at once instead of starting an animation over zero
                                    // distance.
                                    if (i10 == i11) {
                                        floatingBall.savePosition();
                                    } else {
                                        // A 150 ms animation from 0 to 1 drives SnapUpdateListener
                                        // with the start x and the distance to cover.
                                        // PanelSlideEndListener receives the target x.
                                        // savePosition is not called directly on this path.
                                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                                        ofFloat.setDuration(150L);
                                        ofFloat.addUpdateListener(new SnapUpdateListener(floatingBall, i11, i10 - i11));
                                        ofFloat.addListener(new PanelSlideEndListener(floatingBall, i10));
                                        ofFloat.start();
                                    }
                                }
                            } else {
                                // With snapping off, the dragged position is stored exactly where
                                // the ball landed.
                                floatingBall.savePosition();
                            }
                        }
                        // Both flags are cleared on every UP, whether the gesture was a tap, a
                        // drag or a tap with no handler.
                        floatingBall.animating = false;
                        floatingBall.dragging = false;
                    }
                    return true;
                }
                // DOWN stores the raw finger point and the window's x and y as anchors for MOVE.
                // It also marks the gesture as a possible tap by setting dragging and clearing
                // animating.
                floatingBall.savedScale = motionEvent.getRawX();
                floatingBall.dragScale = motionEvent.getRawY();
                floatingBall.savedFlag = layoutParams.x;
                floatingBall.savedPosition = layoutParams.y;
                floatingBall.animating = false;
                floatingBall.dragging = true;
                return true;
            }
            case 1: {
                // The crosshair uses the same anchor-and-offset dragging as the ball, but with a
                // single dragging flag and no tap action.
                FloatingCrosshair floatingCrosshair = (FloatingCrosshair) this.state;
                floatingCrosshair.getClass();
                int actionMasked2 = motionEvent.getActionMasked();
                WindowManager.LayoutParams layoutParams2 = floatingCrosshair.params;
                if (actionMasked2 == 0) {
                    // moveDistance and downY take the raw DOWN point, while downX and pressedState
                    // take the window's x and y. MOVE subtracts the first pair and adds the offset
                    // to the second.
                    floatingCrosshair.moveDistance = motionEvent.getRawX();
                    floatingCrosshair.downY = motionEvent.getRawY();
                    floatingCrosshair.downX = layoutParams2.x;
                    floatingCrosshair.pressedState = layoutParams2.y;
                    floatingCrosshair.dragging = false;
                } else if (actionMasked2 != 1) {
                    if (actionMasked2 == 2) {
                        float rawX2 = motionEvent.getRawX() - floatingCrosshair.moveDistance;
                        float rawY2 = motionEvent.getRawY() - floatingCrosshair.downY;
                        // Dragging starts once either axis passes touchSlop and stays on until UP
                        // or CANCEL.
                        if (!floatingCrosshair.dragging && (Math.abs(rawX2) > floatingCrosshair.touchSlop || Math.abs(rawY2) > floatingCrosshair.touchSlop)) {
                            floatingCrosshair.dragging = true;
                        }
                        if (floatingCrosshair.dragging) {
                            FloatingWindowCrosshairBinding floatingWindowCrosshairBinding = floatingCrosshair.binding;
                            FrameLayout root = floatingWindowCrosshairBinding.getRoot();
                            Context context2 = floatingCrosshair.context;
                            Rect screenBounds3 = Endpoints.getBounds(context2, root);
                            // The size used for clamping is crosshairSize converted from dp to px
                            // with the display density, not the measured view size. Example: size
                            // 40 at density 2.75 gives 110 px.
                            int dp = (int) (floatingCrosshair.crosshairSize * context2.getResources().getDisplayMetrics().density);
                            int i12 = floatingCrosshair.downX + ((int) rawX2);
                            int i13 = screenBounds3.left;
                            int max2 = Math.max(i13, screenBounds3.right - dp);
                            // Clamps to [left, max2], where Math.max keeps max2 at or above left.
                            // Example: bounds 0..1080, size 110 px, downX 1000 plus an offset of
                            // 50 gives 1050. max2 is 970, so x becomes 970.
                            if (max2 >= i13) {
                                i13 = Math.max(i13, Math.min(i12, max2));
                            }
                            layoutParams2.x = i13;
                            int i14 = floatingCrosshair.pressedState + ((int) rawY2);
                            int i15 = screenBounds3.top;
                            // The vertical clamp mirrors the horizontal one, using top, bottom and
                            // the same dp-derived size.
                            int max3 = Math.max(i15, screenBounds3.bottom - dp);
                            if (max3 >= i15) {
                                i15 = Math.max(i15, Math.min(i14, max3));
                            }
                            layoutParams2.y = i15;
                            floatingCrosshair.windowManager.updateViewLayout(floatingWindowCrosshairBinding.getRoot(), layoutParams2);
                        }
                    } else if (actionMasked2 == 3) {
                        // CANCEL ends a drag without saving the position.
                        floatingCrosshair.dragging = false;
                    } else {
                        return false;
                    }
                } else {
                    // The position is stored only when the gesture actually moved past slop, so a
                    // plain tap on the crosshair saves nothing.
                    if (floatingCrosshair.dragging) {
                        floatingCrosshair.savePosition();
                    }
                    floatingCrosshair.dragging = false;
                }
                return true;
            }
            default: {
                // The shortcut key's highlighted field splits its behaviour. When true, touches
                // move the key window and store its position and send no shortcut events. When
                // false, the key works as an input trigger.
                FloatingShortcutKey floatingShortcutKey = (FloatingShortcutKey) this.state;
                boolean z = floatingShortcutKey.highlighted;
                WindowManager.LayoutParams layoutParams3 = floatingShortcutKey.layoutParams;
                View view2 = floatingShortcutKey.root;
                if (z) {
                    // In this mode MOVE repositions the window at once with no slop check, and
                    // only the pointer recorded at DOWN is followed.
                    int actionMasked3 = motionEvent.getActionMasked();
                    if (actionMasked3 != 0) {
                        if (actionMasked3 == 2) {
                            // If the tracked pointer is no longer part of the event, the move is
                            // ignored but still consumed.
                            int findPointerIndex = motionEvent.findPointerIndex(floatingShortcutKey.pointerId);
                            if (findPointerIndex < 0) {
                                return true;
                            }
                            // getRawX and getRawY describe the first pointer. The tracked
                            // pointer's raw position is therefore rebuilt by adding its local
                            // offset from pointer 0, and then downX is subtracted. Example:
                            // pointer 0 at local 10 and raw 510, with the tracked pointer at local
                            // 60, gives raw 560.
                            float rawX3 = ((motionEvent.getX(findPointerIndex) - motionEvent.getX(0)) + motionEvent.getRawX()) - floatingShortcutKey.downX;
                            float rawY3 = ((motionEvent.getY(findPointerIndex) - motionEvent.getY(0)) + motionEvent.getRawY()) - floatingShortcutKey.downY;
                            floatingShortcutKey.isDragging = true;
                            Rect screenBounds4 = Endpoints.getBounds(floatingShortcutKey.context, view2);
                            // The window follows the DOWN position plus the finger offset.
                            // FloatingShortcutKey.clamp limits it to the bounds minus the view's
                            // width and height, as in the ball branch.
                            int i16 = floatingShortcutKey.initialWindowX + ((int) rawX3);
                            int i18 = screenBounds4.left;
                            layoutParams3.x = FloatingShortcutKey.clamp(i16, i18, Math.max(i18, screenBounds4.right - floatingShortcutKey.getViewWidth()));
                            int i17 = floatingShortcutKey.initialWindowY + ((int) rawY3);
                            int i19 = screenBounds4.top;
                            layoutParams3.y = FloatingShortcutKey.clamp(i17, i19, Math.max(i19, screenBounds4.bottom - floatingShortcutKey.getViewHeight()));
                            floatingShortcutKey.windowManager.updateViewLayout(view2, layoutParams3);
                            return true;
                        }
                        // POINTER_DOWN is consumed with no effect. POINTER_UP ends the drag only
                        // when the lifted finger is the tracked one, so lifting a second finger
                        // leaves the drag running. Other actions are not consumed.
                        if (actionMasked3 != 1 && actionMasked3 != 3) {
                            if (actionMasked3 != 5) {
                                if (actionMasked3 != 6) {
                                    return false;
                                }
                                if (motionEvent.getPointerId(motionEvent.getActionIndex()) == floatingShortcutKey.pointerId) {
                                    floatingShortcutKey.isDragging = false;
                                    floatingShortcutKey.pointerId = -1;
                                }
                            }
                            return true;
                        }
                        // On UP or CANCEL, x and y are written under the key's own position keys
                        // and the store is saved, but only if isDragging is still set. A drag
                        // ended earlier by a POINTER_UP of the tracked finger saves nothing here.
                        // Save errors are caught and logged.
                        if (floatingShortcutKey.isDragging) {
                            Registry positionStore = BundleUtils.configStore;
                            if (positionStore != null) {
                                try {
                                    positionStore.putInt(floatingShortcutKey.positionXKey(), layoutParams3.x);
                                    positionStore.putInt(floatingShortcutKey.positionYKey(), layoutParams3.y);
                                    positionStore.save();
                                    AppLogger.debug("FloatingShortcutKey", "shortcut key " + floatingShortcutKey.shortcutKeyName + " position saved: " + layoutParams3.x + "," + layoutParams3.y);
                                } catch (Exception e) {
                                    okio.a_2.logError(e, new StringBuilder("save shortcut position failed: "),
                                            "FloatingShortcutKey", e);
                                }
                            }
                        }
                        // Drag state and the tracked pointer are reset after every UP or CANCEL,
                        // with -1 meaning no pointer is tracked.
                        floatingShortcutKey.isDragging = false;
                        floatingShortcutKey.pointerId = -1;
                        return true;
                    }
                    // DOWN stores the first pointer's id, the raw point and the window position.
                    // isDragging starts false and becomes true on the first MOVE.
                    floatingShortcutKey.pointerId = motionEvent.getPointerId(0);
                    floatingShortcutKey.downX = motionEvent.getRawX();
                    floatingShortcutKey.downY = motionEvent.getRawY();
                    floatingShortcutKey.initialWindowX = layoutParams3.x;
                    floatingShortcutKey.initialWindowY = layoutParams3.y;
                    floatingShortcutKey.isDragging = false;
                    return true;
                } else {
                    // Trigger mode. BUTTON sends press and release pairs. PRESSURE_PLATE adds
                    // optional press and release delays through downHandler and upHandler. SWITCH
                    // toggles on release. isTouching stays true only while the gesture is a
                    // single-finger touch that has not passed slop.
                    int actionMasked4 = motionEvent.getActionMasked();
                    TriggerModel triggerModel = TriggerModel.SWITCH;
                    ShortcutActionRunnable shortcutActionRunnable = floatingShortcutKey.upHandler;
                    TriggerModel triggerModel2 = TriggerModel.PRESSURE_PLATE;
                    TriggerModel triggerModel3 = TriggerModel.BUTTON;
                    ShortcutActionRunnable shortcutActionRunnable2 = floatingShortcutKey.downHandler;
                    boolean z2 = true;
                    if (actionMasked4 != 0) {
                        ShortcutEventType shortcutEventType = ShortcutEventType.PRESSURE_PLATE_RELEASE;
                        ShortcutEventType shortcutEventType2 = ShortcutEventType.BUTTON_RELEASE;
                        ShortcutEventType shortcutEventType3 = ShortcutEventType.KEY_RELEASE;
                        // A BUTTON is released on every UP with KEY_RELEASE followed by
                        // BUTTON_RELEASE, including an UP that follows a drag past slop.
                        if (actionMasked4 == 1) {
                            if (floatingShortcutKey.triggerModel == triggerModel3) {
                                floatingShortcutKey.setHighlighted(false);
                                floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                floatingShortcutKey.dispatchEvent(shortcutEventType2);
                            }
                            // For PRESSURE_PLATE, any pending delayed press is cancelled first. If
                            // wasVisible is set, the plate is released: after startTime ms through
                            // upHandler when startTime is positive, otherwise at once with the
                            // release events and a listener callback. If wasVisible is false, only
                            // KEY_RELEASE is sent.
                            if (floatingShortcutKey.triggerModel == triggerModel2) {
                                view2.removeCallbacks(shortcutActionRunnable2);
                                if (floatingShortcutKey.wasVisible) {
                                    if (floatingShortcutKey.startTime > 0) {
                                        view2.removeCallbacks(shortcutActionRunnable);
                                        view2.postDelayed(shortcutActionRunnable, floatingShortcutKey.startTime);
                                    } else {
                                        floatingShortcutKey.setHighlighted(false);
                                        floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                        floatingShortcutKey.dispatchEvent(shortcutEventType);
                                        ServiceRef shortcutKeyConsumer = floatingShortcutKey.listener;
                                        if (shortcutKeyConsumer != null) {
                                            shortcutKeyConsumer.onStateChanged(floatingShortcutKey);
                                        }
                                    }
                                } else {
                                    floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                }
                            }
                            // isTouching is false when the finger moved past slop or a second
                            // finger came down. In those gestures a SWITCH does not toggle and the
                            // listener is not notified here.
                            if (floatingShortcutKey.isTouching) {
                                if (floatingShortcutKey.triggerModel == triggerModel) {
                                    // The switch compares pressed before and after
                                    // setHighlighted. KEY_ON or KEY_OFF is sent only when the
                                    // state actually changed, and always after KEY_RELEASE.
                                    boolean z3 = floatingShortcutKey.pressed;
                                    floatingShortcutKey.setHighlighted(!z3);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                    boolean z4 = floatingShortcutKey.pressed;
                                    if (z4 && !z3) {
                                        floatingShortcutKey.dispatchEvent(ShortcutEventType.KEY_ON);
                                    } else if (!z4 && z3) {
                                        floatingShortcutKey.dispatchEvent(ShortcutEventType.KEY_OFF);
                                    }
                                }
                                // BUTTON and SWITCH notify the listener only when isTouching is
                                // still set. PRESSURE_PLATE notifies from its own branches above.
                                if (floatingShortcutKey.triggerModel == triggerModel3 || floatingShortcutKey.triggerModel == triggerModel) {
                                    ServiceRef shortcutKeyConsumer2 = floatingShortcutKey.listener;
                                    if (shortcutKeyConsumer2 != null) {
                                        shortcutKeyConsumer2.onStateChanged(floatingShortcutKey);
                                    }
                                }
                            }
                            // Every UP resets drag, touch and the tracked pointer. wasVisible is
                            // not cleared on UP.
                            floatingShortcutKey.isDragging = false;
                            floatingShortcutKey.isTouching = false;
                            floatingShortcutKey.pointerId = -1;
                            return true;
                        } else if (actionMasked4 == 2) {
                            // If the tracked pointer is gone, both dragging and touching end, but
                            // the event is still consumed.
                            int findPointerIndex = motionEvent.findPointerIndex(floatingShortcutKey.pointerId);
                            if (findPointerIndex < 0) {
                                floatingShortcutKey.isDragging = false;
                                floatingShortcutKey.isTouching = false;
                                return true;
                            }
                            // The tracked pointer's raw offset is rebuilt the same way as in the
                            // move-the-key mode.
                            float rawX3 = ((motionEvent.getX(findPointerIndex) - motionEvent.getX(0)) + motionEvent.getRawX()) - floatingShortcutKey.downX;
                            float rawY3 = ((motionEvent.getY(findPointerIndex) - motionEvent.getY(0)) + motionEvent.getRawY()) - floatingShortcutKey.downY;
                            // The first time touchSlop is crossed, the gesture becomes a drag:
                            // isTouching is cleared and an active BUTTON or PRESSURE_PLATE press
                            // is released at once. The window does not move in this mode;
                            // isDragging only records that slop was passed.
                            if (!floatingShortcutKey.isDragging && (Math.abs(rawX3) > floatingShortcutKey.touchSlop || Math.abs(rawY3) > floatingShortcutKey.touchSlop)) {
                                floatingShortcutKey.isDragging = true;
                                floatingShortcutKey.isTouching = false;
                                if (floatingShortcutKey.triggerModel == triggerModel3) {
                                    floatingShortcutKey.setHighlighted(false);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType2);
                                }
                                if (floatingShortcutKey.triggerModel == triggerModel2) {
                                    view2.removeCallbacks(shortcutActionRunnable2);
                                    // When the plate is active, any pending delayed release is
                                    // removed as well, and the release events and listener
                                    // callback are sent immediately.
                                    if (floatingShortcutKey.wasVisible) {
                                        view2.removeCallbacks(shortcutActionRunnable);
                                        floatingShortcutKey.setHighlighted(false);
                                        floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                        floatingShortcutKey.dispatchEvent(shortcutEventType);
                                        ServiceRef shortcutKeyConsumer3 = floatingShortcutKey.listener;
                                        if (shortcutKeyConsumer3 != null) {
                                            shortcutKeyConsumer3.onStateChanged(floatingShortcutKey);
                                        }
                                    }
                                }
                            }
                            return true;
                        } else if (actionMasked4 == 3) {
                            // CANCEL is like UP but never delays. For PRESSURE_PLATE, both pending
                            // press and release callbacks are cancelled and wasVisible is cleared.
                            // A SWITCH only gets KEY_RELEASE and does not toggle.
                            if (floatingShortcutKey.triggerModel == triggerModel3) {
                                floatingShortcutKey.setHighlighted(false);
                                floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                floatingShortcutKey.dispatchEvent(shortcutEventType2);
                            }
                            if (floatingShortcutKey.triggerModel == triggerModel2) {
                                view2.removeCallbacks(shortcutActionRunnable2);
                                view2.removeCallbacks(shortcutActionRunnable);
                                if (floatingShortcutKey.wasVisible) {
                                    floatingShortcutKey.wasVisible = false;
                                    floatingShortcutKey.setHighlighted(false);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType);
                                    ServiceRef shortcutKeyConsumer4 = floatingShortcutKey.listener;
                                    if (shortcutKeyConsumer4 != null) {
                                        shortcutKeyConsumer4.onStateChanged(floatingShortcutKey);
                                    }
                                } else {
                                    floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                }
                            }
                            if (floatingShortcutKey.triggerModel == triggerModel) {
                                floatingShortcutKey.dispatchEvent(shortcutEventType3);
                            }
                            floatingShortcutKey.isDragging = false;
                            floatingShortcutKey.isTouching = false;
                            floatingShortcutKey.pointerId = -1;
                            return true;
                        } else if (actionMasked4 == 5) {
                            // A second finger makes the later UP skip the SWITCH toggle and the
                            // BUTTON or SWITCH listener callback.
                            floatingShortcutKey.isTouching = false;
                            return true;
                        } else if (actionMasked4 == 6) {
                            // POINTER_UP only matters for the tracked finger. BUTTON and an active
                            // PRESSURE_PLATE release at once, then state is reset so the final UP
                            // finds isTouching false. A SWITCH gets no event here.
                            if (motionEvent.getPointerId(motionEvent.getActionIndex()) == floatingShortcutKey.pointerId) {
                                if (floatingShortcutKey.triggerModel == triggerModel3) {
                                    floatingShortcutKey.setHighlighted(false);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                    floatingShortcutKey.dispatchEvent(shortcutEventType2);
                                }
                                if (floatingShortcutKey.triggerModel == triggerModel2) {
                                    view2.removeCallbacks(shortcutActionRunnable2);
                                    if (floatingShortcutKey.wasVisible) {
                                        floatingShortcutKey.setHighlighted(false);
                                        floatingShortcutKey.dispatchEvent(shortcutEventType3);
                                        floatingShortcutKey.dispatchEvent(shortcutEventType);
                                        ServiceRef shortcutKeyConsumer5 = floatingShortcutKey.listener;
                                        if (shortcutKeyConsumer5 != null) {
                                            shortcutKeyConsumer5.onStateChanged(floatingShortcutKey);
                                        }
                                    }
                                }
                                floatingShortcutKey.isDragging = false;
                                floatingShortcutKey.isTouching = false;
                                floatingShortcutKey.pointerId = -1;
                            }
                            return true;
                        }
                        // Any other action is not consumed in trigger mode.
                        return false;
                    }
                    // DOWN in trigger mode stores the same anchors as the move-the-key mode and
                    // sets isTouching for the new gesture.
                    floatingShortcutKey.pointerId = motionEvent.getPointerId(0);
                    floatingShortcutKey.downX = motionEvent.getRawX();
                    floatingShortcutKey.downY = motionEvent.getRawY();
                    floatingShortcutKey.initialWindowX = layoutParams3.x;
                    floatingShortcutKey.initialWindowY = layoutParams3.y;
                    floatingShortcutKey.isDragging = false;
                    floatingShortcutKey.isTouching = true;
                    // A BUTTON presses at once: it highlights, then sends KEY_PRESS followed by
                    // BUTTON_PRESS.
                    if (floatingShortcutKey.triggerModel == triggerModel3) {
                        floatingShortcutKey.setHighlighted(true);
                        ShortcutEventType shortcutEventType4 = ShortcutEventType.KEY_PRESS;
                        floatingShortcutKey.dispatchEvent(shortcutEventType4);
                        floatingShortcutKey.dispatchEvent(ShortcutEventType.BUTTON_PRESS);
                        return true;
                    } else if (floatingShortcutKey.triggerModel == triggerModel2) {
                        // PRESSURE_PLATE sends KEY_PRESS at once and removes delayed callbacks
                        // left from an earlier gesture. With downTime > 0, the plate press is
                        // deferred to downHandler and wasVisible stays false for now. Otherwise
                        // the plate presses at once and wasVisible becomes true, which the release
                        // paths check.
                        ShortcutEventType shortcutEventType5 = ShortcutEventType.KEY_PRESS;
                        floatingShortcutKey.dispatchEvent(shortcutEventType5);
                        floatingShortcutKey.wasVisible = false;
                        view2.removeCallbacks(shortcutActionRunnable2);
                        view2.removeCallbacks(shortcutActionRunnable);
                        if (floatingShortcutKey.downTime > 0) {
                            view2.postDelayed(shortcutActionRunnable2, floatingShortcutKey.downTime);
                            return true;
                        }
                        floatingShortcutKey.wasVisible = true;
                        floatingShortcutKey.setHighlighted(true);
                        floatingShortcutKey.dispatchEvent(ShortcutEventType.PRESSURE_PLATE_PRESS);
                        ServiceRef shortcutKeyConsumer6 = floatingShortcutKey.listener;
                        if (shortcutKeyConsumer6 != null) {
                            shortcutKeyConsumer6.onStateChanged(floatingShortcutKey);
                        }
                        return true;
                    } else {
                        // A SWITCH only sends KEY_PRESS on DOWN, and its toggle happens on UP. Any
                        // other trigger model sends nothing but still consumes DOWN.
                        if (floatingShortcutKey.triggerModel == triggerModel) {
                            floatingShortcutKey.dispatchEvent(ShortcutEventType.KEY_PRESS);
                        }
                        return z2;
                    }
                }
            }
        }
    }
}
