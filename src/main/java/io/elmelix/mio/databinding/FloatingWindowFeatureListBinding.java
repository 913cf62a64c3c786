/*
 * Binds the floating_window_feature_list layout: a LinearLayout root holding a RecyclerView and a
 * nested LinearLayout, scalableContent. inflate builds the tree and bind resolves both children by
 * id, recyclerView first, so if both are absent the error names recyclerView. Callers keep the
 * holder and reach the list and inner container through its fields.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.elmelix.mio.R;

public final class FloatingWindowFeatureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a descendant, not the root, so it is a different object from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout scalableContent;

  private FloatingWindowFeatureListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout scalableContent) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scalableContent = scalableContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned; when attachToParent is true it is added to
    // parent only after inflation.
    View root = inflater.inflate(R.layout.floating_window_feature_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowFeatureListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scalableContent;
      LinearLayout scalableContent = ViewBindings.findChildViewById(rootView, id);
      if (scalableContent == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FloatingWindowFeatureListBinding((LinearLayout) rootView, recyclerView,
          scalableContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
