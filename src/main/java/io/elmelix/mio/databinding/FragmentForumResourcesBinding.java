/*
 * Wraps the forum resources layout, whose root is a LinearLayout, without binding any child views;
 * the binding carries only the root for getRoot.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.elmelix.mio.R;

public final class FragmentForumResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentForumResourcesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params at this step; attaching happens next and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_forum_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumResourcesBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit null check is the only validation, and the cast below
    // then requires the root to be a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentForumResourcesBinding((LinearLayout) rootView);
  }
}
