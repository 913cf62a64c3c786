/*
 * Binds the forum screen layout: a CoordinatorLayout root holding a content LinearLayout, a create
 * button, empty and loading layouts, and a RecyclerView. bind resolves the five children in field
 * order and throws a NullPointerException naming the first missing ID, so a returned binding has
 * every field set. The same recyclerView ID is looked up here and in the config screen binding,
 * but each search stays within its own root.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.elmelix.mio.R;

public final class FragmentForumBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout so that getRoot returns that type without a cast by the caller.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatingActionButton fabCreate;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentForumBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout content,
      @NonNull FloatingActionButton fabCreate, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutLoading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.fabCreate = fabCreate;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup covers all descendants below the root, so these views may sit at any depth in
      // the layout and still be found.
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      FloatingActionButton fabCreate = ViewBindings.findChildViewById(rootView, R.id.fabCreate);
      if (fabCreate == null) {
        id = R.id.fabCreate;
        break missingId;
      }
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, R.id.layoutEmpty);
      if (layoutEmpty == null) {
        id = R.id.layoutEmpty;
        break missingId;
      }
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
      if (layoutLoading == null) {
        id = R.id.layoutLoading;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // The cast to CoordinatorLayout assumes the layout's root type; a different root throws
      // ClassCastException even after all lookups pass.
      return new FragmentForumBinding((CoordinatorLayout) rootView, content, fabCreate, layoutEmpty,
          layoutLoading, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
