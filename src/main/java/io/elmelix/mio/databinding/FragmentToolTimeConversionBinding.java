/*
 * Wraps the view tree of the fragment_tool_time_conversion layout, with twelve required views: six
 * MaterialButtons and six TextInputEditTexts. inflate builds the tree and calls bind. bind
 * resolves each ID under the root, all the buttons first and then all the text fields. A missing
 * view makes bind throw with that view's resource name. Otherwise the private constructor stores
 * every reference, and the object becomes a fixed, read-only handle on those views plus the root
 * returned by getRoot.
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

import io.elmelix.mio.R;

public final class FragmentToolTimeConversionBinding implements ViewBinding {
  /**
   * Keeps the root that bind received, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view fields are final and non-null for the life of the object, since construction only
   * happens after every lookup succeeds.
   */
  @NonNull
  public final MaterialButton btnGameDays;

  @NonNull
  public final MaterialButton btnGameTicks;

  @NonNull
  public final MaterialButton btnHopper;

  @NonNull
  public final MaterialButton btnRedstoneTicks;

  @NonNull
  public final MaterialButton btnRepeater;

  @NonNull
  public final MaterialButton btnSeconds;

  @NonNull
  public final TextInputEditText etGameDays;

  @NonNull
  public final TextInputEditText etGameTicks;

  @NonNull
  public final TextInputEditText etHopper;

  @NonNull
  public final TextInputEditText etRedstoneTicks;

  @NonNull
  public final TextInputEditText etRepeater;

  @NonNull
  public final TextInputEditText etSeconds;

  /**
   * Private, so bind is the single entry point and performs all validation before this runs.
   */
  private FragmentToolTimeConversionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnGameDays, @NonNull MaterialButton btnGameTicks,
      @NonNull MaterialButton btnHopper, @NonNull MaterialButton btnRedstoneTicks,
      @NonNull MaterialButton btnRepeater, @NonNull MaterialButton btnSeconds,
      @NonNull TextInputEditText etGameDays, @NonNull TextInputEditText etGameTicks,
      @NonNull TextInputEditText etHopper, @NonNull TextInputEditText etRedstoneTicks,
      @NonNull TextInputEditText etRepeater, @NonNull TextInputEditText etSeconds) {
    this.rootView = rootView;
    this.btnGameDays = btnGameDays;
    this.btnGameTicks = btnGameTicks;
    this.btnHopper = btnHopper;
    this.btnRedstoneTicks = btnRedstoneTicks;
    this.btnRepeater = btnRepeater;
    this.btnSeconds = btnSeconds;
    this.etGameDays = etGameDays;
    this.etGameTicks = etGameTicks;
    this.etHopper = etHopper;
    this.etRedstoneTicks = etRedstoneTicks;
    this.etRepeater = etRepeater;
    this.etSeconds = etSeconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolTimeConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolTimeConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects. The manual addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tool_time_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolTimeConversionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID to report it.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it pointing at the failed ID. Lookups
      // follow alphabetical ID order, so every btn_ lookup runs before any et_ one.
      id = R.id.btn_game_days;
      MaterialButton btnGameDays = ViewBindings.findChildViewById(rootView, id);
      if (btnGameDays == null) {
        break missingId;
      }

      id = R.id.btn_game_ticks;
      MaterialButton btnGameTicks = ViewBindings.findChildViewById(rootView, id);
      if (btnGameTicks == null) {
        break missingId;
      }

      id = R.id.btn_hopper;
      MaterialButton btnHopper = ViewBindings.findChildViewById(rootView, id);
      if (btnHopper == null) {
        break missingId;
      }

      id = R.id.btn_redstone_ticks;
      MaterialButton btnRedstoneTicks = ViewBindings.findChildViewById(rootView, id);
      if (btnRedstoneTicks == null) {
        break missingId;
      }

      id = R.id.btn_repeater;
      MaterialButton btnRepeater = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeater == null) {
        break missingId;
      }

      id = R.id.btn_seconds;
      MaterialButton btnSeconds = ViewBindings.findChildViewById(rootView, id);
      if (btnSeconds == null) {
        break missingId;
      }

      id = R.id.et_game_days;
      TextInputEditText etGameDays = ViewBindings.findChildViewById(rootView, id);
      if (etGameDays == null) {
        break missingId;
      }

      id = R.id.et_game_ticks;
      TextInputEditText etGameTicks = ViewBindings.findChildViewById(rootView, id);
      if (etGameTicks == null) {
        break missingId;
      }

      id = R.id.et_hopper;
      TextInputEditText etHopper = ViewBindings.findChildViewById(rootView, id);
      if (etHopper == null) {
        break missingId;
      }

      id = R.id.et_redstone_ticks;
      TextInputEditText etRedstoneTicks = ViewBindings.findChildViewById(rootView, id);
      if (etRedstoneTicks == null) {
        break missingId;
      }

      id = R.id.et_repeater;
      TextInputEditText etRepeater = ViewBindings.findChildViewById(rootView, id);
      if (etRepeater == null) {
        break missingId;
      }

      id = R.id.et_seconds;
      TextInputEditText etSeconds = ViewBindings.findChildViewById(rootView, id);
      if (etSeconds == null) {
        break missingId;
      }

      // Only reached once all twelve views were found. The cast then requires rootView to be a
      // FrameLayout, or a ClassCastException is thrown.
      return new FragmentToolTimeConversionBinding((FrameLayout) rootView, btnGameDays,
          btnGameTicks, btnHopper, btnRedstoneTicks, btnRepeater, btnSeconds, etGameDays,
          etGameTicks, etHopper, etRedstoneTicks, etRepeater, etSeconds);
    }
    // Only one ID is reported per failure. For example, if btn_repeater and et_seconds are both
    // missing, the loop of checks stops at btn_repeater, and et_seconds is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
