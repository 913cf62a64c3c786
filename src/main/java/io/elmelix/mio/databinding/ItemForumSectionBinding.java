/*
 * Inflates or wraps the forum section row and exposes its type chip, owner image and four text
 * views as typed fields. inflate feeds the new tree into bind. bind finds the six children by id
 * in a fixed order, throws naming the first one absent, and otherwise wraps a LinearLayout root.
 * The constructor is private, so every instance holds all six references.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemForumSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipType;

  @NonNull
  public final ShapeableImageView icOwnerIcon;

  @NonNull
  public final MaterialTextView tvCreatedAt;

  @NonNull
  public final MaterialTextView tvOwner;

  @NonNull
  public final MaterialTextView tvSectionIntro;

  @NonNull
  public final MaterialTextView tvSectionName;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private ItemForumSectionBinding(@NonNull LinearLayout rootView, @NonNull Chip chipType,
      @NonNull ShapeableImageView icOwnerIcon, @NonNull MaterialTextView tvCreatedAt,
      @NonNull MaterialTextView tvOwner, @NonNull MaterialTextView tvSectionIntro,
      @NonNull MaterialTextView tvSectionName) {
    this.rootView = rootView;
    this.chipType = chipType;
    this.icOwnerIcon = icOwnerIcon;
    this.tvCreatedAt = tvCreatedAt;
    this.tvOwner = tvOwner;
    this.tvSectionIntro = tvSectionIntro;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForumSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the row is returned on its own, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForumSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned for binding. Attaching happens next only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_forum_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForumSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run chip, icon, created-at, owner, intro, name. A missing icOwnerIcon stops the
      // search at the second of six, and the error names it.
      id = R.id.chipType;
      Chip chipType = ViewBindings.findChildViewById(rootView, id);
      if (chipType == null) {
        break missingId;
      }

      id = R.id.icOwnerIcon;
      ShapeableImageView icOwnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (icOwnerIcon == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      MaterialTextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      MaterialTextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvSectionIntro;
      MaterialTextView tvSectionIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionIntro == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      MaterialTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead.
      return new ItemForumSectionBinding((LinearLayout) rootView, chipType, icOwnerIcon,
          tvCreatedAt, tvOwner, tvSectionIntro, tvSectionName);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
