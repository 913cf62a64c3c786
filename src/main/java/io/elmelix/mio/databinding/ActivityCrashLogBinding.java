/*
 * Holds the six views of activity_crash_log that screens use: content container, export button,
 * list, pull-to-refresh wrapper, toolbar and empty-state text, plus the CoordinatorLayout root for
 * getRoot. Every path goes through bind, which looks the ids up in a fixed order and stops at the
 * first miss, throwing NullPointerException with that view's resource name. Only when all six are
 * found is the binding built, so its final fields are never null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_crash_log; bind() throws when one of them is missing.
 */
public final class ActivityCrashLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FloatingActionButton fabExport;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvEmpty;

  private ActivityCrashLogBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout content, @NonNull FloatingActionButton fabExport, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvEmpty) {
    this.rootView = rootView;
    this.content = content;
    this.fabExport = fabExport;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root inflated or passed to bind, not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivityCrashLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned binding's root is the layout itself, not parent;
    // attaching is done by hand right after.
    View root = inflater.inflate(R.layout.activity_crash_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById looks only under rootView's children, so an id on the root itself would
      // not be found.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Lookups run in declaration order; if fabExport is missing, id stays R.id.fabExport, the
      // message names it, and recyclerView onward are never searched.
      id = R.id.fabExport;
      FloatingActionButton fabExport = ViewBindings.findChildViewById(rootView, id);
      if (fabExport == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      MaterialTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityCrashLogBinding((CoordinatorLayout) rootView, content, fabExport, recyclerView, refreshLayout, toolbar, tvEmpty);
    }
    // id holds the last id tried, which on any break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
