/*
 * Binds the activity_home layout, whose CoordinatorLayout root holds a BottomNavigationView with
 * ID bottomNavigation and a MaterialToolbar with ID toolbar. inflate() builds the tree and hands
 * its root to bind(), which finds both views by ID and keeps them in final fields. If either
 * lookup returns null, bind() throws with the first missing view's resource name.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_home; bind() throws when one of them is missing.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind() calls this, after both views have been found.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root instead of parent, which is what bind()
    // needs to search.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // bottomNavigation is looked up before toolbar; a null result breaks past the return with id
    // still on that view's ID.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, bottomNavigation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
