/*
 * Wraps the view tree of the fragment_tool_jump_height_calculation layout in one object with a
 * typed, non-null field for each required view. Both inflate overloads build the tree from the
 * layout resource and hand its root to bind. bind looks up each required ID under that root in a
 * fixed order and throws on the first one it cannot find. If every lookup succeeds, bind passes
 * the views to the private constructor, and callers then read them through the public fields and
 * reach the tree through getRoot.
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

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentToolJumpHeightCalculationBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, after the cast; getRoot returns this
   * instance rather than a copy.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final, set once in the constructor and never null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final TextInputEditText etLevel;

  @NonNull
  public final Slider sliderLevel;

  @NonNull
  public final MaterialTextView tvApprox;

  @NonNull
  public final MaterialTextView tvExact;

  @NonNull
  public final MaterialTextView tvFallReduce;

  @NonNull
  public final MaterialTextView tvHeightDisplay;

  @NonNull
  public final MaterialTextView tvLevel;

  @NonNull
  public final MaterialTextView tvTicks;

  @NonNull
  public final MaterialTextView tvVelocity;

  /**
   * Private, so an instance can only come from bind, either called directly or reached through
   * inflate.
   */
  private FragmentToolJumpHeightCalculationBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etLevel, @NonNull Slider sliderLevel,
      @NonNull MaterialTextView tvApprox, @NonNull MaterialTextView tvExact,
      @NonNull MaterialTextView tvFallReduce, @NonNull MaterialTextView tvHeightDisplay,
      @NonNull MaterialTextView tvLevel, @NonNull MaterialTextView tvTicks,
      @NonNull MaterialTextView tvVelocity) {
    this.rootView = rootView;
    this.etLevel = etLevel;
    this.sliderLevel = sliderLevel;
    this.tvApprox = tvApprox;
    this.tvExact = tvExact;
    this.tvFallReduce = tvFallReduce;
    this.tvHeightDisplay = tvHeightDisplay;
    this.tvLevel = tvLevel;
    this.tvTicks = tvTicks;
    this.tvVelocity = tvVelocity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolJumpHeightCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolJumpHeightCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching and adds the root itself afterwards. When attachToParent is true,
    // parent must be non-null, or parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tool_jump_height_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolJumpHeightCalculationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID to report it.
    int id;
    missingId: {
      // id is assigned before every lookup so that after a break it still holds the ID of the
      // lookup that returned null.
      id = R.id.et_level;
      TextInputEditText etLevel = ViewBindings.findChildViewById(rootView, id);
      if (etLevel == null) {
        break missingId;
      }

      id = R.id.slider_level;
      Slider sliderLevel = ViewBindings.findChildViewById(rootView, id);
      if (sliderLevel == null) {
        break missingId;
      }

      id = R.id.tv_approx;
      MaterialTextView tvApprox = ViewBindings.findChildViewById(rootView, id);
      if (tvApprox == null) {
        break missingId;
      }

      id = R.id.tv_exact;
      MaterialTextView tvExact = ViewBindings.findChildViewById(rootView, id);
      if (tvExact == null) {
        break missingId;
      }

      id = R.id.tv_fall_reduce;
      MaterialTextView tvFallReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvFallReduce == null) {
        break missingId;
      }

      id = R.id.tv_height_display;
      MaterialTextView tvHeightDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightDisplay == null) {
        break missingId;
      }

      id = R.id.tv_level;
      MaterialTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_ticks;
      MaterialTextView tvTicks = ViewBindings.findChildViewById(rootView, id);
      if (tvTicks == null) {
        break missingId;
      }

      id = R.id.tv_velocity;
      MaterialTextView tvVelocity = ViewBindings.findChildViewById(rootView, id);
      if (tvVelocity == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws a ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentToolJumpHeightCalculationBinding((FrameLayout) rootView, etLevel,
          sliderLevel, tvApprox, tvExact, tvFallReduce, tvHeightDisplay, tvLevel, tvTicks,
          tvVelocity);
    }
    // Only the first absent ID in lookup order is reported. For example, if tv_exact and tv_ticks
    // are both missing, the break after tv_exact ends the search, and the message gives only
    // tv_exact's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
