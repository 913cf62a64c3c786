/*
 * Binds the activity_developer layout: a CoordinatorLayout root with a RecyclerView and a
 * MaterialToolbar under it. inflate() builds the tree and hands its root to bind(), which finds
 * the two views by ID and keeps them, with the root, in final fields. If a lookup returns null,
 * bind() throws with that view's resource name, so a layout missing either ID fails at bind time
 * rather than later, when the field is used.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_developer; bind() throws when one of them is missing.
 */
public final class ActivityDeveloperBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only from bind(), so each field holds the non-null view found there.
   */
  private ActivityDeveloperBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; attaching, when asked,
    // is done by hand just below.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    // Requires a non-null parent when true, because parent.addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is looked up first and toolbar second; whichever fails first is the ID left in
    // id when the block is left by break.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityDeveloperBinding((CoordinatorLayout) rootView, recyclerView, toolbar);
    }
    // getResourceName turns the failed int ID into a readable name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
