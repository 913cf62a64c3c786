/*
 * Binds the item_resources layout, whose root is a ConstraintLayout, and exposes only that root
 * because no child views are bound. Both inflate overloads lead to bind, which checks the root for
 * null and casts it before the private constructor stores it.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.elmelix.mio.R;

public final class ItemResourcesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ItemResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout attributes unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so it
    // happens in one place whichever flag is passed.
    View root = inflater.inflate(R.layout.item_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemResourcesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemResourcesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException instead of the null check
    // above.
    return new ItemResourcesBinding((ConstraintLayout) rootView);
  }
}
