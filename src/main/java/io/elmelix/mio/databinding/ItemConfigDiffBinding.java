/*
 * Binds the item_config_diff layout. inflate builds the tree and passes its root to bind, which
 * finds tvDiffPrefix and then tvDiffText. bind hands both, with the LinearLayout root, to the
 * private constructor. If either view is missing, bind throws a NullPointerException naming it, so
 * a returned binding always holds both views.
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

public final class ItemConfigDiffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvDiffPrefix;

  @NonNull
  public final MaterialTextView tvDiffText;

  private ItemConfigDiffBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvDiffPrefix, @NonNull MaterialTextView tvDiffText) {
    this.rootView = rootView;
    this.tvDiffPrefix = tvDiffPrefix;
    this.tvDiffText = tvDiffText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigDiffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than parent, so bind and its
    // LinearLayout cast see the right view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_config_diff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigDiffBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing
    // ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvDiffPrefix;
      MaterialTextView tvDiffPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffPrefix == null) {
        break missingId;
      }

      id = R.id.tvDiffText;
      MaterialTextView tvDiffText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new ItemConfigDiffBinding((LinearLayout) rootView, tvDiffPrefix, tvDiffText);
    }
    // Reached only through break; e.g. a missing prefix view reports
    // "io.elmelix.mio:id/tvDiffPrefix".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
