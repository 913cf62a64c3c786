/*
 * Holds typed references to the controls of the floating settings panel layout, so callers can
 * reach its buttons, mode chips, sliders, switches and value labels without looking them up by id.
 * Callers get an instance from inflate, which builds the layout and can attach it to a parent, or
 * from bind, which works on a view that is already inflated; both inflate variants end in bind.
 * bind looks up each required child in a fixed order and hands all of them to the private
 * constructor, so a binding exists only once every view has been found. The first id that is not
 * found stops construction with a NullPointerException naming that resource. Every reference is
 * final and set once, and panelRoot is the same object that getRoot returns.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Immutable holder for the panel's views. It configures nothing: no listener, text, range or
 * checked state is set here, so all behaviour comes from the code that owns the binding.
 */
@SuppressWarnings("unused")
public final class FloatingWindowSettingsPanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object stored in panelRoot,
   * so changes made through either field reach one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Buttons of the panel, from btnClose down to btnToolboxPanel. Like every other public field,
   * each is non-null once the binding exists, because bind throws before construction if any is
   * absent.
   */
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnCommandPanel;

  @NonNull
  public final MaterialButton btnCrosshairCenter;

  @NonNull
  public final MaterialButton btnExitService;

  @NonNull
  public final MaterialButton btnFunctionPanel;

  @NonNull
  public final MaterialButton btnSwitchIme;

  @NonNull
  public final MaterialButton btnToolboxPanel;

  /**
   * Cards whose ids carry the feature_list prefix. Each is found by its own id in bind, so callers
   * can show, hide or restyle one card without touching the others.
   */
  @NonNull
  public final MaterialCardView cardFeatureListFontSize;

  @NonNull
  public final MaterialCardView cardFeatureListGlow;

  @NonNull
  public final MaterialCardView cardFeatureListGlowStrength;

  @NonNull
  public final MaterialCardView cardFeatureListRightOffset;

  @NonNull
  public final MaterialCardView cardFeatureListWatermark;

  /**
   * Chip group, with its two chips stored in the next fields. The binding keeps the group and each
   * chip as separate references, so callers can read the group's selection or work on one chip
   * directly.
   */
  @NonNull
  public final ChipGroup chipGroupMode;

  @NonNull
  public final Chip chipModeIme;

  @NonNull
  public final Chip chipModeShizuku;

  /**
   * Card found by R.id.panel_card under the root. Unlike panelRoot, it is a distinct child view.
   */
  @NonNull
  public final MaterialCardView panelCard;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so panelRoot and
   * getRoot() always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout panelRoot;

  /**
   * Sliders for the panel's numeric settings. This class sets no range, step or value on them.
   */
  @NonNull
  public final Slider sliderCrosshairAlpha;

  @NonNull
  public final Slider sliderCrosshairSize;

  @NonNull
  public final Slider sliderFeatureListFontSize;

  @NonNull
  public final Slider sliderFeatureListGlowStrength;

  @NonNull
  public final Slider sliderFeatureListRightOffset;

  @NonNull
  public final Slider sliderFloatSize;

  @NonNull
  public final Slider sliderNewToastFontSize;

  @NonNull
  public final Slider sliderStatusBarAlpha;

  @NonNull
  public final Slider sliderStatusBarY;

  /**
   * Switches for on and off settings. This class neither reads nor sets their checked states.
   */
  @NonNull
  public final MaterialSwitch switchActionToast;

  @NonNull
  public final MaterialSwitch switchCpsIndicator;

  @NonNull
  public final MaterialSwitch switchCrosshair;

  @NonNull
  public final MaterialSwitch switchEditMode;

  @NonNull
  public final MaterialSwitch switchFeatureList;

  @NonNull
  public final MaterialSwitch switchFeatureListGlow;

  @NonNull
  public final MaterialSwitch switchFeatureListWatermark;

  @NonNull
  public final MaterialSwitch switchNewToastGradient;

  @NonNull
  public final MaterialSwitch switchStatusBar;

  @NonNull
  public final MaterialSwitch switchWatermark;

  /**
   * Text views, most of which share a name stem with one of the sliders above, plus
   * tvActionToastHint. This class writes no text into them, so any value they show comes from the
   * caller.
   */
  @NonNull
  public final MaterialTextView tvActionToastHint;

  @NonNull
  public final MaterialTextView tvCrosshairAlphaValue;

  @NonNull
  public final MaterialTextView tvCrosshairSizeValue;

  @NonNull
  public final MaterialTextView tvFeatureListFontSizeValue;

  @NonNull
  public final MaterialTextView tvFeatureListGlowStrengthValue;

  @NonNull
  public final MaterialTextView tvFeatureListRightOffsetValue;

  @NonNull
  public final MaterialTextView tvNewToastFontSizeValue;

  @NonNull
  public final MaterialTextView tvSizeValue;

  @NonNull
  public final MaterialTextView tvStatusBarAlphaValue;

  @NonNull
  public final MaterialTextView tvStatusBarYValue;

  /**
   * Private, so only bind can create an instance, which guarantees every argument has already been
   * checked against null. The parameter order must match the argument order in bind exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private FloatingWindowSettingsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnCommandPanel,
      @NonNull MaterialButton btnCrosshairCenter, @NonNull MaterialButton btnExitService,
      @NonNull MaterialButton btnFunctionPanel, @NonNull MaterialButton btnSwitchIme,
      @NonNull MaterialButton btnToolboxPanel,
      @NonNull MaterialCardView cardFeatureListFontSize,
      @NonNull MaterialCardView cardFeatureListGlow,
      @NonNull MaterialCardView cardFeatureListGlowStrength,
      @NonNull MaterialCardView cardFeatureListRightOffset,
      @NonNull MaterialCardView cardFeatureListWatermark, @NonNull ChipGroup chipGroupMode,
      @NonNull Chip chipModeIme, @NonNull Chip chipModeShizuku,
      @NonNull MaterialCardView panelCard, @NonNull ConstraintLayout panelRoot,
      @NonNull Slider sliderCrosshairAlpha, @NonNull Slider sliderCrosshairSize,
      @NonNull Slider sliderFeatureListFontSize, @NonNull Slider sliderFeatureListGlowStrength,
      @NonNull Slider sliderFeatureListRightOffset, @NonNull Slider sliderFloatSize,
      @NonNull Slider sliderNewToastFontSize, @NonNull Slider sliderStatusBarAlpha,
      @NonNull Slider sliderStatusBarY, @NonNull MaterialSwitch switchActionToast,
      @NonNull MaterialSwitch switchCpsIndicator, @NonNull MaterialSwitch switchCrosshair,
      @NonNull MaterialSwitch switchEditMode, @NonNull MaterialSwitch switchFeatureList,
      @NonNull MaterialSwitch switchFeatureListGlow,
      @NonNull MaterialSwitch switchFeatureListWatermark,
      @NonNull MaterialSwitch switchNewToastGradient, @NonNull MaterialSwitch switchStatusBar,
      @NonNull MaterialSwitch switchWatermark, @NonNull MaterialTextView tvActionToastHint,
      @NonNull MaterialTextView tvCrosshairAlphaValue,
      @NonNull MaterialTextView tvCrosshairSizeValue,
      @NonNull MaterialTextView tvFeatureListFontSizeValue,
      @NonNull MaterialTextView tvFeatureListGlowStrengthValue,
      @NonNull MaterialTextView tvFeatureListRightOffsetValue,
      @NonNull MaterialTextView tvNewToastFontSizeValue,
      @NonNull MaterialTextView tvSizeValue, @NonNull MaterialTextView tvStatusBarAlphaValue,
      @NonNull MaterialTextView tvStatusBarYValue) {
    // Plain field copies in declaration order. No view is touched or configured here.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCommandPanel = btnCommandPanel;
    this.btnCrosshairCenter = btnCrosshairCenter;
    this.btnExitService = btnExitService;
    this.btnFunctionPanel = btnFunctionPanel;
    this.btnSwitchIme = btnSwitchIme;
    this.btnToolboxPanel = btnToolboxPanel;
    this.cardFeatureListFontSize = cardFeatureListFontSize;
    this.cardFeatureListGlow = cardFeatureListGlow;
    this.cardFeatureListGlowStrength = cardFeatureListGlowStrength;
    this.cardFeatureListRightOffset = cardFeatureListRightOffset;
    this.cardFeatureListWatermark = cardFeatureListWatermark;
    this.chipGroupMode = chipGroupMode;
    this.chipModeIme = chipModeIme;
    this.chipModeShizuku = chipModeShizuku;
    this.panelCard = panelCard;
    this.panelRoot = panelRoot;
    this.sliderCrosshairAlpha = sliderCrosshairAlpha;
    this.sliderCrosshairSize = sliderCrosshairSize;
    this.sliderFeatureListFontSize = sliderFeatureListFontSize;
    this.sliderFeatureListGlowStrength = sliderFeatureListGlowStrength;
    this.sliderFeatureListRightOffset = sliderFeatureListRightOffset;
    this.sliderFloatSize = sliderFloatSize;
    this.sliderNewToastFontSize = sliderNewToastFontSize;
    this.sliderStatusBarAlpha = sliderStatusBarAlpha;
    this.sliderStatusBarY = sliderStatusBarY;
    this.switchActionToast = switchActionToast;
    this.switchCpsIndicator = switchCpsIndicator;
    this.switchCrosshair = switchCrosshair;
    this.switchEditMode = switchEditMode;
    this.switchFeatureList = switchFeatureList;
    this.switchFeatureListGlow = switchFeatureListGlow;
    this.switchFeatureListWatermark = switchFeatureListWatermark;
    this.switchNewToastGradient = switchNewToastGradient;
    this.switchStatusBar = switchStatusBar;
    this.switchWatermark = switchWatermark;
    this.tvActionToastHint = tvActionToastHint;
    this.tvCrosshairAlphaValue = tvCrosshairAlphaValue;
    this.tvCrosshairSizeValue = tvCrosshairSizeValue;
    this.tvFeatureListFontSizeValue = tvFeatureListFontSizeValue;
    this.tvFeatureListGlowStrengthValue = tvFeatureListGlowStrengthValue;
    this.tvFeatureListRightOffsetValue = tvFeatureListRightOffsetValue;
    this.tvNewToastFontSizeValue = tvNewToastFontSizeValue;
    this.tvSizeValue = tvSizeValue;
    this.tvStatusBarAlphaValue = tvStatusBarAlphaValue;
    this.tvStatusBarYValue = tvStatusBarYValue;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the same object as panelRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and without attaching, so the returned root has no
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static FloatingWindowSettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.floating_window_settings_panel and then binds it. When attachToParent is
   * true, parent must be non-null, because parent.addView is called on it directly.
   */
  @NonNull
  public static FloatingWindowSettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. A parent, if given, still supplies
    // layout params for the root, and the inflater returns the inflated root rather than the
    // parent, which is what bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.floating_window_settings_panel, parent, false);
    // Attaching is done here by hand instead of through the inflater, keeping the returned view
    // the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Checks each required view under rootView and builds the binding only if all of them are found.
   * rootView must be a ConstraintLayout, because it is cast when building panelRoot; any other
   * type fails with ClassCastException at that cast, after the earlier lookups have succeeded.
   */
  @NonNull
  public static FloatingWindowSettingsPanelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Labeled block: any break jumps past the return to the error code below, keeping the last id
    // that was assigned. Example: if btn_close is found but btn_command_panel is not, id still
    // holds R.id.btn_command_panel when the break runs, so that name ends up in the exception
    // message.
    missingId: {
      // id is assigned before each lookup, not after it, because the break must see the id that
      // failed.
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_command_panel;
      MaterialButton btnCommandPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnCommandPanel == null) {
        break missingId;
      }

      id = R.id.btn_crosshair_center;
      MaterialButton btnCrosshairCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCrosshairCenter == null) {
        break missingId;
      }

      id = R.id.btn_exit_service;
      MaterialButton btnExitService = ViewBindings.findChildViewById(rootView, id);
      if (btnExitService == null) {
        break missingId;
      }

      id = R.id.btn_function_panel;
      MaterialButton btnFunctionPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnFunctionPanel == null) {
        break missingId;
      }

      id = R.id.btn_switch_ime;
      MaterialButton btnSwitchIme = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchIme == null) {
        break missingId;
      }

      id = R.id.btn_toolbox_panel;
      MaterialButton btnToolboxPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnToolboxPanel == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared variable type chooses the cast. A view with
      // the right id but a different class throws ClassCastException at the assignment instead of
      // taking the break.
      id = R.id.card_feature_list_font_size;
      MaterialCardView cardFeatureListFontSize = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureListFontSize == null) {
        break missingId;
      }

      id = R.id.card_feature_list_glow;
      MaterialCardView cardFeatureListGlow = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureListGlow == null) {
        break missingId;
      }

      id = R.id.card_feature_list_glow_strength;
      MaterialCardView cardFeatureListGlowStrength = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureListGlowStrength == null) {
        break missingId;
      }

      id = R.id.card_feature_list_right_offset;
      MaterialCardView cardFeatureListRightOffset = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureListRightOffset == null) {
        break missingId;
      }

      id = R.id.card_feature_list_watermark;
      MaterialCardView cardFeatureListWatermark = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureListWatermark == null) {
        break missingId;
      }

      // The group and both chips are looked up separately, and finding the group does not
      // guarantee its chips, so each one gets its own null check.
      id = R.id.chip_group_mode;
      ChipGroup chipGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMode == null) {
        break missingId;
      }

      id = R.id.chip_mode_ime;
      Chip chipModeIme = ViewBindings.findChildViewById(rootView, id);
      if (chipModeIme == null) {
        break missingId;
      }

      id = R.id.chip_mode_shizuku;
      Chip chipModeShizuku = ViewBindings.findChildViewById(rootView, id);
      if (chipModeShizuku == null) {
        break missingId;
      }

      id = R.id.panel_card;
      MaterialCardView panelCard = ViewBindings.findChildViewById(rootView, id);
      if (panelCard == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes panelRoot. id is not reassigned, and a failure at
      // this step is a ClassCastException, not the missing-id path.
      ConstraintLayout panelRoot = (ConstraintLayout) rootView;

      // From here on, ids are checked in the order sliders, switches, then text views. When
      // several views are absent, only the first one in this order is reported.
      id = R.id.slider_crosshair_alpha;
      Slider sliderCrosshairAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sliderCrosshairAlpha == null) {
        break missingId;
      }

      id = R.id.slider_crosshair_size;
      Slider sliderCrosshairSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderCrosshairSize == null) {
        break missingId;
      }

      id = R.id.slider_feature_list_font_size;
      Slider sliderFeatureListFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderFeatureListFontSize == null) {
        break missingId;
      }

      id = R.id.slider_feature_list_glow_strength;
      Slider sliderFeatureListGlowStrength = ViewBindings.findChildViewById(rootView, id);
      if (sliderFeatureListGlowStrength == null) {
        break missingId;
      }

      id = R.id.slider_feature_list_right_offset;
      Slider sliderFeatureListRightOffset = ViewBindings.findChildViewById(rootView, id);
      if (sliderFeatureListRightOffset == null) {
        break missingId;
      }

      id = R.id.slider_float_size;
      Slider sliderFloatSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderFloatSize == null) {
        break missingId;
      }

      id = R.id.slider_new_toast_font_size;
      Slider sliderNewToastFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderNewToastFontSize == null) {
        break missingId;
      }

      id = R.id.slider_status_bar_alpha;
      Slider sliderStatusBarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sliderStatusBarAlpha == null) {
        break missingId;
      }

      id = R.id.slider_status_bar_y;
      Slider sliderStatusBarY = ViewBindings.findChildViewById(rootView, id);
      if (sliderStatusBarY == null) {
        break missingId;
      }

      // Switch lookups continue the same chain, so a missing switch stops the method before any
      // text view is searched.
      id = R.id.switch_action_toast;
      MaterialSwitch switchActionToast = ViewBindings.findChildViewById(rootView, id);
      if (switchActionToast == null) {
        break missingId;
      }

      id = R.id.switch_cps_indicator;
      MaterialSwitch switchCpsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (switchCpsIndicator == null) {
        break missingId;
      }

      id = R.id.switch_crosshair;
      MaterialSwitch switchCrosshair = ViewBindings.findChildViewById(rootView, id);
      if (switchCrosshair == null) {
        break missingId;
      }

      id = R.id.switch_edit_mode;
      MaterialSwitch switchEditMode = ViewBindings.findChildViewById(rootView, id);
      if (switchEditMode == null) {
        break missingId;
      }

      id = R.id.switch_feature_list;
      MaterialSwitch switchFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (switchFeatureList == null) {
        break missingId;
      }

      id = R.id.switch_feature_list_glow;
      MaterialSwitch switchFeatureListGlow = ViewBindings.findChildViewById(rootView, id);
      if (switchFeatureListGlow == null) {
        break missingId;
      }

      id = R.id.switch_feature_list_watermark;
      MaterialSwitch switchFeatureListWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchFeatureListWatermark == null) {
        break missingId;
      }

      id = R.id.switch_new_toast_gradient;
      MaterialSwitch switchNewToastGradient = ViewBindings.findChildViewById(rootView, id);
      if (switchNewToastGradient == null) {
        break missingId;
      }

      id = R.id.switch_status_bar;
      MaterialSwitch switchStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusBar == null) {
        break missingId;
      }

      id = R.id.switch_watermark;
      MaterialSwitch switchWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchWatermark == null) {
        break missingId;
      }

      // Text view lookups come last, so a missing value label is reported only when every earlier
      // view was found.
      id = R.id.tv_action_toast_hint;
      MaterialTextView tvActionToastHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionToastHint == null) {
        break missingId;
      }

      id = R.id.tv_crosshair_alpha_value;
      MaterialTextView tvCrosshairAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCrosshairAlphaValue == null) {
        break missingId;
      }

      id = R.id.tv_crosshair_size_value;
      MaterialTextView tvCrosshairSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCrosshairSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_feature_list_font_size_value;
      MaterialTextView tvFeatureListFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureListFontSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_feature_list_glow_strength_value;
      MaterialTextView tvFeatureListGlowStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureListGlowStrengthValue == null) {
        break missingId;
      }

      id = R.id.tv_feature_list_right_offset_value;
      MaterialTextView tvFeatureListRightOffsetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureListRightOffsetValue == null) {
        break missingId;
      }

      id = R.id.tv_new_toast_font_size_value;
      MaterialTextView tvNewToastFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewToastFontSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_size_value;
      MaterialTextView tvSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeValue == null) {
        break missingId;
      }

      id = R.id.tv_status_bar_alpha_value;
      MaterialTextView tvStatusBarAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBarAlphaValue == null) {
        break missingId;
      }

      // Final check. Once it passes, every local variable is non-null and the constructor can be
      // called.
      id = R.id.tv_status_bar_y_value;
      MaterialTextView tvStatusBarYValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBarYValue == null) {
        break missingId;
      }

      // Passes the cast root as rootView and panelRoot as its own argument, so both fields hold
      // the same view. The argument order mirrors the constructor's parameter list one to one.
      return new FloatingWindowSettingsPanelBinding((ConstraintLayout) rootView, btnClose,
          btnCommandPanel, btnCrosshairCenter, btnExitService, btnFunctionPanel, btnSwitchIme,
          btnToolboxPanel, cardFeatureListFontSize, cardFeatureListGlow,
          cardFeatureListGlowStrength, cardFeatureListRightOffset, cardFeatureListWatermark,
          chipGroupMode, chipModeIme, chipModeShizuku, panelCard, panelRoot, sliderCrosshairAlpha,
          sliderCrosshairSize, sliderFeatureListFontSize, sliderFeatureListGlowStrength,
          sliderFeatureListRightOffset, sliderFloatSize, sliderNewToastFontSize,
          sliderStatusBarAlpha, sliderStatusBarY, switchActionToast, switchCpsIndicator,
          switchCrosshair, switchEditMode, switchFeatureList, switchFeatureListGlow,
          switchFeatureListWatermark, switchNewToastGradient, switchStatusBar, switchWatermark,
          tvActionToastHint, tvCrosshairAlphaValue, tvCrosshairSizeValue, tvFeatureListFontSizeValue,
          tvFeatureListGlowStrengthValue, tvFeatureListRightOffsetValue, tvNewToastFontSizeValue,
          tvSizeValue, tvStatusBarAlphaValue, tvStatusBarYValue);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry name, which makes the message readable, for example one ending in
    // id/btn_command_panel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, in keeping with the @NonNull return type. Callers get
    // either a complete binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
