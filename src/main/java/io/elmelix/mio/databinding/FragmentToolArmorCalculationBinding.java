/*
 * Binds the armor calculation tool's layout: a calculate button, a result card, a damage input,
 * two sliders, five drop-down text fields and three result text views under a FrameLayout root.
 * inflate builds the view tree, and bind resolves the thirteen child ids into the public final
 * fields, throwing on the first one that is absent. The resource ids use underscores while the
 * fields use camelCase; for example, R.id.spinner_damage_type is held in spinnerDamageType.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolArmorCalculationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialCardView cardResult;

  /**
   * Held as a TextInputEditText; this class does no parsing or checking of the text it contains.
   */
  @NonNull
  public final TextInputEditText etDamage;

  /**
   * Both sliders are bound by reference only, and this class reads no values from them.
   */
  @NonNull
  public final Slider sliderBreach;

  @NonNull
  public final Slider sliderResistance;

  /**
   * The five MaterialAutoCompleteTextView fields are bound as plain references; this class
   * attaches no adapters or listeners to them.
   */
  @NonNull
  public final MaterialAutoCompleteTextView spinnerBoots;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerChestplate;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerDamageType;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerHelmet;

  @NonNull
  public final MaterialAutoCompleteTextView spinnerLeggings;

  @NonNull
  public final MaterialTextView tvFinalDamage;

  @NonNull
  public final MaterialTextView tvRawDamage;

  @NonNull
  public final MaterialTextView tvResult;

  /**
   * Private; only bind calls it, passing the views in declaration order.
   */
  private FragmentToolArmorCalculationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCalculate, @NonNull MaterialCardView cardResult,
      @NonNull TextInputEditText etDamage, @NonNull Slider sliderBreach,
      @NonNull Slider sliderResistance, @NonNull MaterialAutoCompleteTextView spinnerBoots,
      @NonNull MaterialAutoCompleteTextView spinnerChestplate,
      @NonNull MaterialAutoCompleteTextView spinnerDamageType,
      @NonNull MaterialAutoCompleteTextView spinnerHelmet,
      @NonNull MaterialAutoCompleteTextView spinnerLeggings,
      @NonNull MaterialTextView tvFinalDamage, @NonNull MaterialTextView tvRawDamage,
      @NonNull MaterialTextView tvResult) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.cardResult = cardResult;
    this.etDamage = etDamage;
    this.sliderBreach = sliderBreach;
    this.sliderResistance = sliderResistance;
    this.spinnerBoots = spinnerBoots;
    this.spinnerChestplate = spinnerChestplate;
    this.spinnerDamageType = spinnerDamageType;
    this.spinnerHelmet = spinnerHelmet;
    this.spinnerLeggings = spinnerLeggings;
    this.tvFinalDamage = tvFinalDamage;
    this.tvRawDamage = tvRawDamage;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolArmorCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolArmorCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches at this step, so root is the inflated layout root. An
    // attachToParent value of true then adds it through parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_tool_armor_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolArmorCalculationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that after a break it still names the view that
    // failed. For example, if the first four resolve and slider_resistance is absent, the checks
    // stop there and spinner_boots onward are never looked up.
    missingId: {
      id = R.id.btn_calculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.card_result;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.et_damage;
      TextInputEditText etDamage = ViewBindings.findChildViewById(rootView, id);
      if (etDamage == null) {
        break missingId;
      }

      id = R.id.slider_breach;
      Slider sliderBreach = ViewBindings.findChildViewById(rootView, id);
      if (sliderBreach == null) {
        break missingId;
      }

      id = R.id.slider_resistance;
      Slider sliderResistance = ViewBindings.findChildViewById(rootView, id);
      if (sliderResistance == null) {
        break missingId;
      }

      id = R.id.spinner_boots;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking to the missing-id path.
      MaterialAutoCompleteTextView spinnerBoots = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBoots == null) {
        break missingId;
      }

      id = R.id.spinner_chestplate;
      MaterialAutoCompleteTextView spinnerChestplate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerChestplate == null) {
        break missingId;
      }

      id = R.id.spinner_damage_type;
      MaterialAutoCompleteTextView spinnerDamageType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDamageType == null) {
        break missingId;
      }

      id = R.id.spinner_helmet;
      MaterialAutoCompleteTextView spinnerHelmet = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHelmet == null) {
        break missingId;
      }

      id = R.id.spinner_leggings;
      MaterialAutoCompleteTextView spinnerLeggings = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeggings == null) {
        break missingId;
      }

      id = R.id.tv_final_damage;
      MaterialTextView tvFinalDamage = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalDamage == null) {
        break missingId;
      }

      id = R.id.tv_raw_damage;
      MaterialTextView tvRawDamage = ViewBindings.findChildViewById(rootView, id);
      if (tvRawDamage == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // All thirteen views were found; the root must be a FrameLayout for this cast to succeed.
      return new FragmentToolArmorCalculationBinding((FrameLayout) rootView, btnCalculate,
          cardResult, etDamage, sliderBreach, sliderResistance, spinnerBoots, spinnerChestplate,
          spinnerDamageType, spinnerHelmet, spinnerLeggings, tvFinalDamage, tvRawDamage, tvResult);
    }
    // Reached only through a break. getResourceName gives the full name of the missing id, e.g.
    // "Missing required view with ID: io.elmelix.mio:id/et_damage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
