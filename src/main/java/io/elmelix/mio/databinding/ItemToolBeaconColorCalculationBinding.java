/*
 * Binds the item_tool_beacon_color_calculation layout, a MaterialCardView with a color swatch view
 * and two text views, to typed final fields. inflate creates the tree and passes it to bind, which
 * finds the three children by id in order and passes them with the cast root to the private
 * constructor. A missing child makes bind throw a NullPointerException naming that id instead of
 * returning a binding.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemToolBeaconColorCalculationBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final MaterialTextView tvGlassHex;

  @NonNull
  public final MaterialTextView tvGlassName;

  @NonNull
  public static ItemToolBeaconColorCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolBeaconColorCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked for, is done by the addView
    // below.
    View root = inflater.inflate(R.layout.item_tool_beacon_color_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  private ItemToolBeaconColorCalculationBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull View colorView, @NonNull MaterialTextView tvGlassHex,
      @NonNull MaterialTextView tvGlassName) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.tvGlassHex = tvGlassHex;
    this.tvGlassName = tvGlassName;
  }

  @NonNull
  public static ItemToolBeaconColorCalculationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still naming the missing view, which skips
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // Example: if tv_glass_hex is missing, color_view resolves, id becomes R.id.tv_glass_hex,
      // the break skips tv_glass_name, and the message names tv_glass_hex.
      id = R.id.tv_glass_hex;
      MaterialTextView tvGlassHex = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassHex == null) {
        break missingId;
      }

      id = R.id.tv_glass_name;
      MaterialTextView tvGlassName = ViewBindings.findChildViewById(rootView, id);
      if (tvGlassName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a MaterialCardView fails
      // this cast with a ClassCastException.
      return new ItemToolBeaconColorCalculationBinding((com.google.android.material.card.MaterialCardView) rootView,
          colorView, tvGlassHex, tvGlassName);
    }
    // Reached only by a break, and getResourceName expands the recorded int id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
