/*
 * Wraps the view tree of the fragment_tool_upgrade_experience_calculation layout, with five
 * required views: one MaterialButton, two TextInputEditTexts and two MaterialTextViews. inflate
 * creates the tree and passes its root to bind. bind checks the five IDs in order and throws at
 * the first one it cannot find. On success, the private constructor stores the root and the views,
 * which callers then use through the public fields and getRoot.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolUpgradeExperienceCalculationBinding implements ViewBinding {
  /**
   * The root given to bind, held as a FrameLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and non-null, like the other four view fields, because bind validates every lookup
   * before calling the constructor.
   */
  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final TextInputEditText etCurrentLevel;

  @NonNull
  public final TextInputEditText etTargetLevel;

  @NonNull
  public final MaterialTextView tvExpNeeded;

  @NonNull
  public final MaterialTextView tvSingleLevel;

  private FragmentToolUpgradeExperienceCalculationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCalculate, @NonNull TextInputEditText etCurrentLevel,
      @NonNull TextInputEditText etTargetLevel, @NonNull MaterialTextView tvExpNeeded,
      @NonNull MaterialTextView tvSingleLevel) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.etCurrentLevel = etCurrentLevel;
    this.etTargetLevel = etTargetLevel;
    this.tvExpNeeded = tvExpNeeded;
    this.tvSingleLevel = tvSingleLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolUpgradeExperienceCalculationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolUpgradeExperienceCalculationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The parent only informs layout parameters, and the addView below
    // attaches the root, so a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tool_upgrade_experience_calculation, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolUpgradeExperienceCalculationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID to report it.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the labelled block name whichever
      // lookup failed.
      id = R.id.btn_calculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.et_current_level;
      TextInputEditText etCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentLevel == null) {
        break missingId;
      }

      id = R.id.et_target_level;
      TextInputEditText etTargetLevel = ViewBindings.findChildViewById(rootView, id);
      if (etTargetLevel == null) {
        break missingId;
      }

      id = R.id.tv_exp_needed;
      MaterialTextView tvExpNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvExpNeeded == null) {
        break missingId;
      }

      id = R.id.tv_single_level;
      MaterialTextView tvSingleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleLevel == null) {
        break missingId;
      }

      // Runs only when all five views were found; a root that is not a FrameLayout makes the cast
      // throw a ClassCastException.
      return new FragmentToolUpgradeExperienceCalculationBinding((FrameLayout) rootView,
          btnCalculate, etCurrentLevel, etTargetLevel, tvExpNeeded, tvSingleLevel);
    }
    // Reports only the first absent ID. For example, if tv_exp_needed and tv_single_level are both
    // missing, the message names tv_exp_needed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
