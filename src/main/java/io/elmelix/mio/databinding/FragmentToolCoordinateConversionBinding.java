/*
 * Binds the views of the fragment_tool_coordinate_conversion layout to typed fields: two buttons
 * and six X/Y/Z input fields, three under nether names and three under world names. Either inflate
 * overload creates the layout and hands the root to bind, and bind can also be applied to a root
 * inflated elsewhere. bind checks the eight views one after another and stops at the first absent
 * one with an exception. It only builds the binding once every reference is non-null.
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

public final class FragmentToolCoordinateConversionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnToNether;

  @NonNull
  public final MaterialButton btnToWorld;

  @NonNull
  public final TextInputEditText etNetherX;

  @NonNull
  public final TextInputEditText etNetherY;

  @NonNull
  public final TextInputEditText etNetherZ;

  @NonNull
  public final TextInputEditText etWorldX;

  @NonNull
  public final TextInputEditText etWorldY;

  @NonNull
  public final TextInputEditText etWorldZ;

  /**
   * Private constructor reached only from bind, so each of the eight views it stores has been
   * checked for null.
   */
  private FragmentToolCoordinateConversionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnToNether, @NonNull MaterialButton btnToWorld,
      @NonNull TextInputEditText etNetherX, @NonNull TextInputEditText etNetherY,
      @NonNull TextInputEditText etNetherZ, @NonNull TextInputEditText etWorldX,
      @NonNull TextInputEditText etWorldY, @NonNull TextInputEditText etWorldZ) {
    this.rootView = rootView;
    this.btnToNether = btnToNether;
    this.btnToWorld = btnToWorld;
    this.etNetherX = etNetherX;
    this.etNetherY = etNetherY;
    this.etNetherZ = etNetherZ;
    this.etWorldX = etWorldX;
    this.etWorldY = etWorldY;
    this.etWorldZ = etWorldZ;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolCoordinateConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolCoordinateConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout params; the
    // explicit addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tool_coordinate_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolCoordinateConversionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id is the one that
      // failed and feeds the error message below.
      id = R.id.btn_to_nether;
      MaterialButton btnToNether = ViewBindings.findChildViewById(rootView, id);
      if (btnToNether == null) {
        break missingId;
      }

      id = R.id.btn_to_world;
      MaterialButton btnToWorld = ViewBindings.findChildViewById(rootView, id);
      if (btnToWorld == null) {
        break missingId;
      }

      id = R.id.et_nether_x;
      TextInputEditText etNetherX = ViewBindings.findChildViewById(rootView, id);
      if (etNetherX == null) {
        break missingId;
      }

      id = R.id.et_nether_y;
      TextInputEditText etNetherY = ViewBindings.findChildViewById(rootView, id);
      if (etNetherY == null) {
        break missingId;
      }

      id = R.id.et_nether_z;
      TextInputEditText etNetherZ = ViewBindings.findChildViewById(rootView, id);
      if (etNetherZ == null) {
        break missingId;
      }

      id = R.id.et_world_x;
      TextInputEditText etWorldX = ViewBindings.findChildViewById(rootView, id);
      if (etWorldX == null) {
        break missingId;
      }

      id = R.id.et_world_y;
      TextInputEditText etWorldY = ViewBindings.findChildViewById(rootView, id);
      if (etWorldY == null) {
        break missingId;
      }

      id = R.id.et_world_z;
      TextInputEditText etWorldZ = ViewBindings.findChildViewById(rootView, id);
      if (etWorldZ == null) {
        break missingId;
      }

      // Only reached when none of the eight lookups returned null; the cast fails with
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentToolCoordinateConversionBinding((FrameLayout) rootView, btnToNether,
          btnToWorld, etNetherX, etNetherY, etNetherZ, etWorldX, etWorldY, etWorldZ);
    }
    // The resource name, such as io.elmelix.mio:id/et_world_z, makes the NullPointerException
    // message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
