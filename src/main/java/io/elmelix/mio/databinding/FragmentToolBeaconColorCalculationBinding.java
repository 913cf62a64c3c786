/*
 * Holds typed references to the views of the beacon colour calculation layout, so a fragment can
 * reach them without repeated id lookups. Both inflate methods inflate the layout detached, add it
 * to the parent when asked, and pass the new root to bind. bind finds each required child by id in
 * a fixed order and stops at the first one missing, throwing a NullPointerException that names it.
 * Only when all ten views are found does it call the private constructor, so a built binding never
 * holds a null view.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolBeaconColorCalculationBinding implements ViewBinding {
  /**
   * The root must really be a FrameLayout, because bind casts the given view to that type and a
   * different root class would throw ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnBeam;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnWiki;

  @NonNull
  public final MaterialCardView cardInputColorPreview;

  @NonNull
  public final MaterialCardView cardOutputColorPreview;

  @NonNull
  public final MaterialCardView cardResult;

  @NonNull
  public final TextInputEditText etHexColor;

  @NonNull
  public final RecyclerView rvGlassList;

  @NonNull
  public final MaterialButtonToggleGroup toggleMode;

  @NonNull
  public final MaterialTextView tvResult;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view of
   * the declared type.
   */
  private FragmentToolBeaconColorCalculationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnBeam, @NonNull MaterialButton btnCalculate,
      @NonNull MaterialButton btnWiki, @NonNull MaterialCardView cardInputColorPreview,
      @NonNull MaterialCardView cardOutputColorPreview, @NonNull MaterialCardView cardResult,
      @NonNull TextInputEditText etHexColor, @NonNull RecyclerView rvGlassList,
      @NonNull MaterialButtonToggleGroup toggleMode, @NonNull MaterialTextView tvResult) {
    this.rootView = rootView;
    this.btnBeam = btnBeam;
    this.btnCalculate = btnCalculate;
    this.btnWiki = btnWiki;
    this.cardInputColorPreview = cardInputColorPreview;
    this.cardOutputColorPreview = cardOutputColorPreview;
    this.cardResult = cardResult;
    this.etHexColor = etHexColor;
    this.rvGlassList = rvGlassList;
    this.toggleMode = toggleMode;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolBeaconColorCalculationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to derive the root's layout params from, and
    // the addView branch is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBeaconColorCalculationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the returned view the layout's
    // own root; inflating with attach true would return the parent instead, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_tool_beacon_color_calculation, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBeaconColorCalculationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // leaving id set to the view that was not found.
    missingId: {
      id = R.id.btn_beam;
      // findChildViewById returns null when no descendant has this id; the generic result is cast
      // to the declared type here, so a view of another class under this id fails with
      // ClassCastException.
      MaterialButton btnBeam = ViewBindings.findChildViewById(rootView, id);
      if (btnBeam == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btn_wiki;
      MaterialButton btnWiki = ViewBindings.findChildViewById(rootView, id);
      if (btnWiki == null) {
        break missingId;
      }

      id = R.id.card_input_color_preview;
      MaterialCardView cardInputColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardInputColorPreview == null) {
        break missingId;
      }

      id = R.id.card_output_color_preview;
      MaterialCardView cardOutputColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardOutputColorPreview == null) {
        break missingId;
      }

      id = R.id.card_result;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.et_hex_color;
      TextInputEditText etHexColor = ViewBindings.findChildViewById(rootView, id);
      if (etHexColor == null) {
        break missingId;
      }

      id = R.id.rv_glass_list;
      RecyclerView rvGlassList = ViewBindings.findChildViewById(rootView, id);
      if (rvGlassList == null) {
        break missingId;
      }

      id = R.id.toggle_mode;
      MaterialButtonToggleGroup toggleMode = ViewBindings.findChildViewById(rootView, id);
      if (toggleMode == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded.
      return new FragmentToolBeaconColorCalculationBinding((FrameLayout) rootView, btnBeam,
          btnCalculate, btnWiki, cardInputColorPreview, cardOutputColorPreview, cardResult,
          etHexColor, rvGlassList, toggleMode, tvResult);
    }
    // Converts the numeric id left by the failed lookup into its full resource name for the
    // message, so a missing tv_result is reported by that name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
