/*
 * Binds the config screen layout: a FrameLayout root containing an empty-state text view, a
 * floating action button, a loading layout, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads end in bind, which checks the five children in field order and throws on the first one
 * absent. The fields only give access; nothing here sets visibility or content. Showing the
 * loading, empty or list state is up to the caller.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class FragmentConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentConfigBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView emptyView, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches every descendant of the root's children, so recyclerView is found
    // whether or not it is nested inside swipeRefresh.
    missingId: {
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        id = R.id.emptyView;
        break missingId;
      }
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
      if (fab == null) {
        id = R.id.fab;
        break missingId;
      }
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loadingLayout);
      if (loadingLayout == null) {
        id = R.id.loadingLayout;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        id = R.id.swipeRefresh;
        break missingId;
      }
      // Reached only when all five lookups succeed; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentConfigBinding((FrameLayout) rootView, emptyView, fab, loadingLayout,
          recyclerView, swipeRefresh);
    }
    // An ID with no resource entry would make getResourceName throw a Resources.NotFoundException
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
