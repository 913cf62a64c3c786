/*
 * Binds the item_post_comments layout, whose root is a CoordinatorLayout, and exposes only that
 * root because no child views are bound. Both inflate overloads lead to bind, which checks the
 * root for null and casts it before the private constructor stores it.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.elmelix.mio.R;

public final class ItemPostCommentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public static ItemPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated, and the view is added by hand
    // afterward, so attaching happens in one place whatever the flag says.
    View root = inflater.inflate(R.layout.item_post_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private ItemPostCommentsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemPostCommentsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout fails this cast with a ClassCastException, not an
    // NPE.
    return new ItemPostCommentsBinding((CoordinatorLayout) rootView);
  }
}
