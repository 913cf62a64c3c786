/*
 * Wraps the dialog_update layout, binding its LinearLayout root to three MaterialTextView children
 * held in final fields. inflate creates the views and hands the root to bind. bind finds the
 * children in the order changelog, description, extra and builds the binding only when all three
 * exist. A missing child ends in a NullPointerException naming its resource id.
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

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvDialogChangelog;

  @NonNull
  public final MaterialTextView tvDialogDescription;

  @NonNull
  public final MaterialTextView tvDialogExtra;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvDialogChangelog, @NonNull MaterialTextView tvDialogDescription,
      @NonNull MaterialTextView tvDialogExtra) {
    this.rootView = rootView;
    this.tvDialogChangelog = tvDialogChangelog;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogExtra = tvDialogExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false,
    // which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done by addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tvDialogChangelog;
      MaterialTextView tvDialogChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogChangelog == null) {
        break missingId;
      }

      id = R.id.tvDialogDescription;
      MaterialTextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tvDialogExtra;
      MaterialTextView tvDialogExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogExtra == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point; the cast requires the layout's root
      // element to be a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, tvDialogChangelog,
          tvDialogDescription, tvDialogExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
