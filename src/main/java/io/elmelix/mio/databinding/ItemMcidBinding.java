/*
 * Inflates or wraps the item_mcid layout, whose root is a ConstraintLayout, and exposes its
 * category, msg and title text views. inflate always ends in bind. bind resolves the three ids in
 * order and throws on the first one not found.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemMcidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView category;

  @NonNull
  public final MaterialTextView msg;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so every instance has passed bind's three lookups.
   */
  private ItemMcidBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView category,
      @NonNull MaterialTextView msg, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.category = category;
    this.msg = msg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMcidBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives back an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMcidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the root as the returned view. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_mcid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMcidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If category is found but msg is not, the message names msg and title is skipped.
      id = R.id.category;
      MaterialTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.msg;
      MaterialTextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ItemMcidBinding((ConstraintLayout) rootView, category, msg, title);
    }
    // Reports the failed id by its package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
