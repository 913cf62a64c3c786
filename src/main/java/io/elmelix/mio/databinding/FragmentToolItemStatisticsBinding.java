/*
 * Binds the views of the fragment_tool_item_statistics layout to typed fields: one item count
 * input field, a stack size slider and nine text views. The inflate overloads inflate the layout
 * and give its root to bind, and bind can also work on a root the caller inflated. bind looks the
 * eleven views up in a fixed order and throws as soon as one is missing. Only when all are found
 * does it build the binding, so a returned instance always holds every view.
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

public final class FragmentToolItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etItemCount;

  /**
   * Unlike the other fields this one is a Material Slider rather than a text widget, so bind's
   * lookup for it must find a Slider under slider_stack_size.
   */
  @NonNull
  public final Slider sliderStackSize;

  @NonNull
  public final MaterialTextView tvChest;

  @NonNull
  public final MaterialTextView tvDispenser;

  @NonNull
  public final MaterialTextView tvDoubleChest;

  @NonNull
  public final MaterialTextView tvHopper;

  @NonNull
  public final MaterialTextView tvInventory;

  @NonNull
  public final MaterialTextView tvItemCountDisplay;

  @NonNull
  public final MaterialTextView tvShulkerBox;

  @NonNull
  public final MaterialTextView tvStackSize;

  @NonNull
  public final MaterialTextView tvStacks;

  /**
   * Private, so bind is the only caller, and all eleven views it receives have already passed a
   * null check.
   */
  private FragmentToolItemStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etItemCount, @NonNull Slider sliderStackSize,
      @NonNull MaterialTextView tvChest, @NonNull MaterialTextView tvDispenser,
      @NonNull MaterialTextView tvDoubleChest, @NonNull MaterialTextView tvHopper,
      @NonNull MaterialTextView tvInventory, @NonNull MaterialTextView tvItemCountDisplay,
      @NonNull MaterialTextView tvShulkerBox, @NonNull MaterialTextView tvStackSize,
      @NonNull MaterialTextView tvStacks) {
    this.rootView = rootView;
    this.etItemCount = etItemCount;
    this.sliderStackSize = sliderStackSize;
    this.tvChest = tvChest;
    this.tvDispenser = tvDispenser;
    this.tvDoubleChest = tvDoubleChest;
    this.tvHopper = tvHopper;
    this.tvInventory = tvInventory;
    this.tvItemCountDisplay = tvItemCountDisplay;
    this.tvShulkerBox = tvShulkerBox;
    this.tvStackSize = tvStackSize;
    this.tvStacks = tvStacks;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; the
    // addView below attaches when attachToParent is true and requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.fragment_tool_item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolItemStatisticsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the labeled block know which
      // view was missing when a break leaves it.
      id = R.id.et_item_count;
      TextInputEditText etItemCount = ViewBindings.findChildViewById(rootView, id);
      if (etItemCount == null) {
        break missingId;
      }

      id = R.id.slider_stack_size;
      Slider sliderStackSize = ViewBindings.findChildViewById(rootView, id);
      if (sliderStackSize == null) {
        break missingId;
      }

      id = R.id.tv_chest;
      MaterialTextView tvChest = ViewBindings.findChildViewById(rootView, id);
      if (tvChest == null) {
        break missingId;
      }

      id = R.id.tv_dispenser;
      MaterialTextView tvDispenser = ViewBindings.findChildViewById(rootView, id);
      if (tvDispenser == null) {
        break missingId;
      }

      id = R.id.tv_double_chest;
      MaterialTextView tvDoubleChest = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleChest == null) {
        break missingId;
      }

      id = R.id.tv_hopper;
      MaterialTextView tvHopper = ViewBindings.findChildViewById(rootView, id);
      if (tvHopper == null) {
        break missingId;
      }

      id = R.id.tv_inventory;
      MaterialTextView tvInventory = ViewBindings.findChildViewById(rootView, id);
      if (tvInventory == null) {
        break missingId;
      }

      id = R.id.tv_item_count_display;
      MaterialTextView tvItemCountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCountDisplay == null) {
        break missingId;
      }

      id = R.id.tv_shulker_box;
      MaterialTextView tvShulkerBox = ViewBindings.findChildViewById(rootView, id);
      if (tvShulkerBox == null) {
        break missingId;
      }

      id = R.id.tv_stack_size;
      MaterialTextView tvStackSize = ViewBindings.findChildViewById(rootView, id);
      if (tvStackSize == null) {
        break missingId;
      }

      id = R.id.tv_stacks;
      MaterialTextView tvStacks = ViewBindings.findChildViewById(rootView, id);
      if (tvStacks == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentToolItemStatisticsBinding((FrameLayout) rootView, etItemCount,
          sliderStackSize, tvChest, tvDispenser, tvDoubleChest, tvHopper, tvInventory,
          tvItemCountDisplay, tvShulkerBox, tvStackSize, tvStacks);
    }
    // getResourceName gives a name such as io.elmelix.mio:id/tv_stacks, so the message identifies
    // the missing view by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
