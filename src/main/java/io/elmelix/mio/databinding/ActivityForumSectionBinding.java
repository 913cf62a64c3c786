/*
 * Binds the activity_forum_section layout, whose CoordinatorLayout root holds a TabLayout with ID
 * tabLayout and a MaterialToolbar with ID toolbar. inflate() builds the tree and hands its root to
 * bind(), which finds both views by ID and stores them in final fields, or throws with the
 * resource name of the first one missing.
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
import com.google.android.material.tabs.TabLayout;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_forum_section; bind() throws when one of them is missing.
 */
public final class ActivityForumSectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind(), once both lookups have returned views.
   */
  private ActivityForumSectionBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself, not parent, so bind() receives the view
    // that owns tabLayout and toolbar.
    View root = inflater.inflate(R.layout.activity_forum_section, parent, false);
    // parent must not be null when this is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumSectionBinding bind(@NonNull View rootView) {
    int id;
    // tabLayout is looked up before toolbar; a null result breaks past the return, leaving id on
    // the failed ID for the message.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityForumSectionBinding((CoordinatorLayout) rootView, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
