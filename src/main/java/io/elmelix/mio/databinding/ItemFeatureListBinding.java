/*
 * Inflates or wraps the feature list row, a LinearLayout holding one text view. Both inflate
 * overloads pass through bind, which throws if that view is missing.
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

public final class ItemFeatureListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvFeatureActionName;

  private ItemFeatureListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvFeatureActionName) {
    this.rootView = rootView;
    this.tvFeatureActionName = tvFeatureActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root is what gets bound. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_feature_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureListBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the throw after the labeled block can name whichever lookup
    // failed. With only one view, that is always tvFeatureActionName.
    int id;
    missingId: {
      id = R.id.tvFeatureActionName;
      MaterialTextView tvFeatureActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureActionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemFeatureListBinding((LinearLayout) rootView, tvFeatureActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
