/*
 * Wraps the view tree of the fragment_toolbox_page layout, whose root is a ConstraintLayout with
 * one required MaterialTextView. inflate builds the tree and calls bind. bind checks the single ID
 * directly instead of using a labelled block, and either throws or constructs the binding.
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

public final class FragmentToolboxPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  private FragmentToolboxPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolboxPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolboxPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toolbox_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolboxPageBinding bind(@NonNull View rootView) {
    // This ID is spelled tvTitle, unlike the underscored IDs in the other layouts, so it must
    // match that exact name in the layout.
    int id = R.id.tvTitle;
    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      // Throws at once with the full resource name, since there is no further lookup to stop.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws a ClassCastException if the root is not a ConstraintLayout, even when
    // tvTitle was found.
    return new FragmentToolboxPageBinding((ConstraintLayout) rootView, tvTitle);
  }
}
