/*
 * Binds the item_tool_leather_dye_calculation layout, a MaterialCardView with a color swatch view
 * and two text views, to typed final fields. inflate builds the tree and passes it to bind, which
 * resolves the three children by id in order and passes them with the cast root to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming its id rather
 * than returning a binding.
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

public final class ItemToolLeatherDyeCalculationBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final MaterialTextView tvDyeHex;

  @NonNull
  public final MaterialTextView tvDyeName;

  @NonNull
  public static ItemToolLeatherDyeCalculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolLeatherDyeCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does any attaching.
    View root = inflater.inflate(R.layout.item_tool_leather_dye_calculation, parent, false);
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

  private ItemToolLeatherDyeCalculationBinding(
      @NonNull com.google.android.material.card.MaterialCardView rootView,
      @NonNull View colorView, @NonNull MaterialTextView tvDyeHex,
      @NonNull MaterialTextView tvDyeName) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.tvDyeHex = tvDyeHex;
    this.tvDyeName = tvDyeName;
  }

  @NonNull
  public static ItemToolLeatherDyeCalculationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: each null lookup breaks out with id still naming the missing view, so the
    // later lookups and the constructor are skipped.
    missingId: {
      id = R.id.color_view;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.tv_dye_hex;
      MaterialTextView tvDyeHex = ViewBindings.findChildViewById(rootView, id);
      if (tvDyeHex == null) {
        break missingId;
      }

      // Example: if only tv_dye_name is missing, the first two lookups succeed, id is
      // R.id.tv_dye_name at the break, and the error message names tv_dye_name.
      id = R.id.tv_dye_name;
      MaterialTextView tvDyeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDyeName == null) {
        break missingId;
      }

      // Reached only when all three children were found; a root of another type fails this cast
      // with a ClassCastException.
      return new ItemToolLeatherDyeCalculationBinding((com.google.android.material.card.MaterialCardView) rootView,
          colorView, tvDyeHex, tvDyeName);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
