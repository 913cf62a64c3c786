/*
 * Inflates or wraps the developer card layout, whose root is a MaterialCardView, and exposes its
 * avatar image and three text views. The inflate overloads only create the view tree. bind
 * resolves each child by id in order and throws on the first one that is absent. The constructor
 * is private, so every instance has passed those checks.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemDeveloperBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvRole;

  private ItemDeveloperBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvRole) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // The return type is the card itself, so callers get a MaterialCardView without casting.
    return rootView;
  }

  @NonNull
  public static ItemDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the card as the returned view. Adding to parent afterwards
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeveloperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is avatar, description, name, role. If tvName is missing, the error names tvName
      // and tvRole is not checked.
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      MaterialTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a MaterialCardView.
      return new ItemDeveloperBinding((MaterialCardView) rootView, ivAvatar, tvDescription, tvName,
          tvRole);
    }
    // Turns the numeric id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
