/*
 * Builds and drives a full-screen overlay settings panel for a floating-window service. The
 * constructor inflates the layout, sets the overlay window parameters and wires the chip group,
 * switches, sliders and buttons to small listener objects that receive this panel and an integer
 * action code. The public fields hold the current setting values, with the defaults shown. Input
 * mode changes are saved to a shared store and pushed to the home screen when it is still alive.
 * slideOutPanel animates the panel away, and detach removes it from the window manager and
 * restores the animated properties for the next show.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.c_2;
import com.google.android.material.slider.Slider;

import app.holder.BundleUtils;
import app.log.AppLogger;
import app.ui2.ActivityEventHandler;
import ime.config.ConfigJsonHelper;
import io.elmelix.mio.databinding.FloatingWindowSettingsPanelBinding;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.HomeFragment;
import io.elmelix.mio.utils.DataManage.Tag;

import java.lang.ref.Reference;

public final class FloatingSettingsPanel {

	public       FloatingWindowService    floatingService;
	/**
	 * True while the slide-out animation runs; it blocks repeated slide-outs and is cleared only
	 * in detach.
	 */
	public       boolean                  slidingOut;
	/**
	 * Handler bound to the main looper, so work posted through it runs on the UI thread.
	 */
	public final Handler                  mainHandler=new Handler(Looper.getMainLooper());
	/**
	 * Current input mode, starting at 0. setInputMode treats a previous value of 0 as the case
	 * that opens the IME picker, and updateModeChips maps 1 to Shizuku, -1 to no chip and any
	 * other value to IME.
	 */
	public       int                      inputMode=0;
	public       boolean                  featureListEnabled=true;
	public       boolean                  saveEnabled=true;
	public       boolean                  persistOnChange=true;
	public       int                      floatSize=100;
	public       int                      statusBarY=30;
	public       int                      featureListRightOffset=45;
	public       boolean                  featureListGlow=true;
	public       boolean                  featureListWatermark=false;
	public       int                      featureListFontSize=24;
	public       int                      glowStrength=10;
	public       boolean                  watermarkEnabled=true;
	public       int                      newToastFontSize=24;
	public       boolean                  statusBarEnabled=false;
	public       int                      crosshairSize=20;
	public       boolean                  cpsIndicatorEnabled=false;
	public       boolean                  crosshairEnabled=true;
	public       boolean                  newToastGradient=false;
	public       boolean                  actionToastEnabled=false;
	public       int                      crosshairAlpha=40;
	public       int                      statusBarAlpha=100;
	public final ContextWrapper           context;
	public final WindowManager            windowManager;
	public final FloatingWindowSettingsPanelBinding binding;
	public final LayoutParams             layoutParams;

	/**
	 * The context must supply WINDOW_SERVICE. The panel view is inflated here but is not added to
	 * any window.
	 */
	public FloatingSettingsPanel(ContextWrapper context) {
		this.context=context;
		this.windowManager=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.binding=FloatingWindowSettingsPanelBinding.inflate(LayoutInflater.from(context));

		int type=LayoutParams.TYPE_APPLICATION_OVERLAY;
		// Not focusable, so the overlay does not take key focus from the window below.
		// Layout-in-screen and no-limits, together with the short-edges cutout mode, let the
		// match-parent window cover the whole display, including cutout areas.
		int flags=LayoutParams.FLAG_NOT_FOCUSABLE
				  | LayoutParams.FLAG_NOT_TOUCH_MODAL
				  | LayoutParams.FLAG_LAYOUT_IN_SCREEN
				  | LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		this.layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, type, flags, PixelFormat.TRANSLUCENT);
		this.layoutParams.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		this.layoutParams.gravity=Gravity.START | Gravity.TOP;
		this.layoutParams.x=0;
		this.layoutParams.y=0;

		// Action codes only mean something within one listener class. Code 0 is the close button
		// for ActionClickListener, but the feature-list watermark switch for CheckChangeListener
		// and the glow-strength slider for SettingsSliderListener.
		this.binding.panelRoot.setOnClickListener(new ActionClickListener(this, 2));
		this.binding.btnClose.setOnClickListener(new ActionClickListener(this, 0));

		ViewCompat.setOnApplyWindowInsetsListener(this.binding.panelCard, new androidx.constraintlayout.core.state.RequestLogAndInsetsListener(25));

		this.binding.btnFunctionPanel.setOnClickListener(new ActionClickListener(this, 3));
		this.binding.btnCommandPanel.setOnClickListener(new ActionClickListener(this, 4));
		this.binding.btnToolboxPanel.setOnClickListener(new ActionClickListener(this, 5));

		// 输入模式
		this.binding.chipGroupMode.setOnCheckedStateChangeListener(new ActivityEventHandler(28, this));

		// 水印 / 状态栏 / 功能列表 / 编辑模式
		this.binding.switchWatermark.setOnCheckedChangeListener(new CheckChangeListener(this, 5));
		this.binding.switchStatusBar.setOnCheckedChangeListener(new CheckChangeListener(this, 6));
		this.binding.switchFeatureList.setOnCheckedChangeListener(new CheckChangeListener(this, 7));
		this.binding.switchEditMode.setOnCheckedChangeListener(new CheckChangeListener(this, 8));

		this.binding.btnExitService.setOnClickListener(new ActionClickListener(this, 6));
		this.binding.btnSwitchIme.setOnClickListener(new ActionClickListener(this, 7));

		// 悬浮窗大小 / 状态栏Y / 透明度 / 功能列表字号和偏移
		this.binding.sliderFloatSize.addOnChangeListener(new SettingsSliderListener(this, 4));
		this.binding.sliderStatusBarY.addOnChangeListener(new SettingsSliderListener(this, 5));
		this.binding.sliderStatusBarAlpha.addOnChangeListener(new SettingsSliderListener(this, 6));
		this.binding.sliderFeatureListFontSize.addOnChangeListener(new SettingsSliderListener(this, 7));
		this.binding.sliderFeatureListRightOffset.addOnChangeListener(new SettingsSliderListener(this, 8));

		// 光效 / 水印
		this.binding.switchFeatureListGlow.setOnCheckedChangeListener(new CheckChangeListener(this, 18));
		this.binding.sliderFeatureListGlowStrength.addOnChangeListener(new SettingsSliderListener(this, 0));
		this.binding.switchFeatureListWatermark.setOnCheckedChangeListener(new CheckChangeListener(this, 0));

		// 新Toast字号 / 渐变
		this.binding.sliderNewToastFontSize.addOnChangeListener(new SettingsSliderListener(this, 1));
		this.binding.switchNewToastGradient.setOnCheckedChangeListener(new CheckChangeListener(this, 1));

		// 操作Toast
		this.binding.switchActionToast.setOnCheckedChangeListener(new CheckChangeListener(this, 2));

		// CPS 指示器
		this.binding.switchCpsIndicator.setOnCheckedChangeListener(new CheckChangeListener(this, 3));

		// 准心开关/居中/大小
		this.binding.switchCrosshair.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
		this.binding.btnCrosshairCenter.setOnClickListener(new ActionClickListener(this, 1));
		this.binding.sliderCrosshairSize.addOnChangeListener(new SettingsSliderListener(this, 2));
		this.binding.sliderCrosshairAlpha.addOnChangeListener(new SettingsSliderListener(this, 3));
	}

	/**
	 * Rounds value to the nearest step counted from valueFrom, then clamps it into the slider's
	 * range. For example, with a range of 0 to 100 and a step of 5, the value 12.6 gives 12.6/5 =
	 * 2.52, which rounds to 3, giving 15. The value 104 rounds to 105 and clamps to 100.
	 */
	public static float snapToStep(Slider slider, float value) {
		float vFrom=slider.getValueFrom();
		float vTo=slider.getValueTo();
		float step=slider.getStepSize();
		// A step of zero or less means the slider is continuous, so the value is only clamped.
		if(step<=0.0f) return Math.max(vFrom, Math.min(vTo, value));
		float n=vFrom + Math.round((value - vFrom) / step) * step;
		return Math.max(vFrom, Math.min(vTo, n));
	}

	/**
	 * Does nothing when the shared store is null. The flush after put writes the mode out
	 * immediately. Failures are logged and swallowed, so callers never see an exception.
	 */
	public static void saveInputModel(int mode) {
		var st=BundleUtils.tokenStore;
		if(st != null) {
			try {
				st.put(Tag.INPUT_MODE.getKey(), mode);
				st.flush();
			} catch(Exception e) {
				okio.a_2.logError(e, new StringBuilder("save input model failed: "), "FloatingSettingsPanel", e);
			}
		}
	}

	public final void setInputMode(int mode) {
		// True only when the previous mode was 0, whatever the new mode is. Going from 0 to 1
		// opens the picker, while 1 to 2 or 1 to 0 does not.
		boolean modeChanged=inputMode == 0;
		inputMode=mode;
		saveInputModel(mode);
		// activeInstance is a Reference whose referent may already be cleared, so both the
		// reference and its get() result are checked before the home screen is refreshed.
		Reference reference=HomeFragment.activeInstance;
		HomeFragment hf;
		if(reference != null) {
			hf=(HomeFragment) reference.get();
		} else {
			hf=null;
		}
		if(hf != null) {
			hf.viewModel.loadInput();
			hf.updateModeText();
		}
		// The IME picker opens only when leaving mode 0 for a non-zero mode. The mode has already
		// been saved and the home screen refreshed at this point.
		if(modeChanged && mode != 0) {
			AppLogger.debug("ImeAutoSwitchHelper", "restorePreviousIme: showing picker");
			ConfigJsonHelper.showImePicker(context);
		}
	}

	public final boolean isAttached() {
		// The root has a parent only while it is added to the window manager.
		return binding.getRoot().getParent() != null;
	}

	/**
	 * Safe to call when the panel is not shown, because it does nothing then.
	 */
	public final void detach() {
		FloatingWindowSettingsPanelBinding b=binding;
		if(isAttached()) {
			try {
				windowManager.removeView(b.getRoot());
				AppLogger.debug("FloatingSettingsPanel", "settings panel detached");
			} catch(Exception e) {
				okio.a_2.logError(e, new StringBuilder("detach failed: "), "FloatingSettingsPanel", e);
			}
			// Runs even if removeView threw. It undoes the slide and fade so the next attach shows
			// the card fully visible at its home position, and it re-enables slideOutPanel.
			slidingOut=false;
			b.getRoot().setAlpha(1.0f);
			b.panelCard.setAlpha(1.0f);
			b.panelCard.setTranslationX(0.0f);
		}
	}

	public final void updateModeChips() {
		int m=inputMode;
		FloatingWindowSettingsPanelBinding b=binding;
		// -1 clears both chips; 1 checks Shizuku; any other value, including 0, checks IME.
		// The group requires a selection, so only clearCheck can leave both chips unchecked.
		if(m == -1) {
			b.chipGroupMode.clearCheck();
		} else {
			if(m == 1)
				b.chipModeShizuku.setChecked(true);
			else
				b.chipModeIme.setChecked(true);
		}
	}

	public final void slideOutPanel() {
		// Ignores calls while an earlier slide-out is still running.
		if(slidingOut) return;
		slidingOut=true;
		FloatingWindowSettingsPanelBinding b=binding;
		int paneWidth=b.panelCard.getWidth();
		// Before the first layout the card's width is 0. Falling back to the screen width still
		// moves the card fully off the left edge. A 600 px card, for example, slides to x = -600.
		if(paneWidth <= 0) paneWidth=context.getResources().getDisplayMetrics().widthPixels;
		float targetX=-paneWidth;
		// The ImeSwitchTask runs when the card's slide finishes, while the root fades out
		// separately over 300 ms.
		AnimationHelper.slideOutWithAction(b.panelCard, targetX, new ImeSwitchTask(this, 0));
		AnimationHelper.fadeOutWithAction(b.getRoot(), 300L, null);
	}
}
