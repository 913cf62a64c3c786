/*
 * Wraps the view tree of the fragment_tool_leather_dye_calculation layout, exposing thirteen
 * required views as typed public fields. The inflate overloads create the tree and both end in
 * bind. bind checks each ID in turn, stops at the first one it cannot find, and turns that ID into
 * an exception message. Otherwise it hands all thirteen views and the root to the private
 * constructor. The resulting object only holds references: it has no logic beyond lookup, and
 * getRoot gives back the root it was bound to.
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

public final class FragmentToolLeatherDyeCalculationBinding implements ViewBinding {
  /**
   * This is the root passed to bind, stored with its FrameLayout type, so getRoot needs no cast at
   * the call site.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every view field here, this is filled once by the constructor and never null, since bind
   * refuses to construct with a missing view.
   */
  @NonNull
  public final MaterialButton btnBeam;

  @NonNull
  public final MaterialButton btnBedrock;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnJava;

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
  public final RecyclerView rvDyeList;

  @NonNull
  public final MaterialButtonToggleGroup toggleEdition;

  @NonNull
  public final MaterialButtonToggleGroup toggleMode;

  @NonNull
  public final MaterialTextView tvResult;

  /**
   * Private, so every instance has been checked by bind, and all thirteen arguments are known to
   * be non-null.
   */
  private FragmentToolLeatherDyeCalculationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnBeam, @NonNull MaterialButton btnBedrock,
      @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnJava,
      @NonNull MaterialButton btnWiki, @NonNull MaterialCardView cardInputColorPreview,
      @NonNull MaterialCardView cardOutputColorPreview, @NonNull MaterialCardView cardResult,
      @NonNull TextInputEditText etHexColor, @NonNull RecyclerView rvDyeList,
      @NonNull MaterialButtonToggleGroup toggleEdition,
      @NonNull MaterialButtonToggleGroup toggleMode, @NonNull MaterialTextView tvResult) {
    this.rootView = rootView;
    this.btnBeam = btnBeam;
    this.btnBedrock = btnBedrock;
    this.btnCalculate = btnCalculate;
    this.btnJava = btnJava;
    this.btnWiki = btnWiki;
    this.cardInputColorPreview = cardInputColorPreview;
    this.cardOutputColorPreview = cardOutputColorPreview;
    this.cardResult = cardResult;
    this.etHexColor = etHexColor;
    this.rvDyeList = rvDyeList;
    this.toggleEdition = toggleEdition;
    this.toggleMode = toggleMode;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolLeatherDyeCalculationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolLeatherDyeCalculationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can take layout parameters from it;
    // attaching is done by hand below. A true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tool_leather_dye_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolLeatherDyeCalculationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID to report it.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so the ID named in a failure is the
      // alphabetically first one that is absent.
      id = R.id.btn_beam;
      // findChildViewById returns null when no view with this ID exists under rootView; the null
      // check below is the only guard before construction.
      MaterialButton btnBeam = ViewBindings.findChildViewById(rootView, id);
      if (btnBeam == null) {
        break missingId;
      }

      id = R.id.btn_bedrock;
      MaterialButton btnBedrock = ViewBindings.findChildViewById(rootView, id);
      if (btnBedrock == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btn_java;
      MaterialButton btnJava = ViewBindings.findChildViewById(rootView, id);
      if (btnJava == null) {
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

      id = R.id.rv_dye_list;
      RecyclerView rvDyeList = ViewBindings.findChildViewById(rootView, id);
      if (rvDyeList == null) {
        break missingId;
      }

      id = R.id.toggle_edition;
      MaterialButtonToggleGroup toggleEdition = ViewBindings.findChildViewById(rootView, id);
      if (toggleEdition == null) {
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

      // Runs only after all thirteen lookups have succeeded. If rootView is not a FrameLayout, the
      // cast throws a ClassCastException even though every view was found.
      return new FragmentToolLeatherDyeCalculationBinding((FrameLayout) rootView, btnBeam,
          btnBedrock, btnCalculate, btnJava, btnWiki, cardInputColorPreview, cardOutputColorPreview,
          cardResult, etHexColor, rvDyeList, toggleEdition, toggleMode, tvResult);
    }
    // id still holds the ID whose lookup failed. For example, if btn_java and tv_result are both
    // absent, the search stops at btn_java, and only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
