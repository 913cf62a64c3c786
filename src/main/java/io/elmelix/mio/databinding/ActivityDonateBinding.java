/*
 * Binds the activity_donate layout, whose CoordinatorLayout root holds a LinearLayout with ID
 * content and a MaterialToolbar with ID toolbar. inflate() builds the tree and hands its root to
 * bind(), which finds both views by ID and keeps them in final fields, or throws with the resource
 * name of the first one it could not find.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_donate; bind() throws when one of them is missing.
 */
public final class ActivityDonateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind() constructs this, after both views have been found.
   */
  private ActivityDonateBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout content, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root; a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.activity_donate, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonateBinding bind(@NonNull View rootView) {
    int id;
    // content is checked before toolbar; a null result breaks past the return with id still
    // holding the failed ID.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityDonateBinding((CoordinatorLayout) rootView, content, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
