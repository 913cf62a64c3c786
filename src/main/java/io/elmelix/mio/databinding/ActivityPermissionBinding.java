/*
 * Maps the inflated activity_permission tree to typed fields: the root CoordinatorLayout, three
 * MaterialButtons, a content LinearLayout, a SwipeRefreshLayout and a MaterialToolbar. Callers
 * reach it through either inflate overload, which both hand the new root to bind, or by calling
 * bind on a root they already have. bind resolves the six children one after another and throws on
 * the first it cannot find, so a built instance has every field set.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_permission; bind() throws when one of them is missing.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAccessibility;

  @NonNull
  public final MaterialButton btnBatteryOptimization;

  @NonNull
  public final MaterialButton btnOverlay;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Argument order matches bind's lookup order. The three buttons share a type, so swapping two of
   * them here would still compile.
   */
  private ActivityPermissionBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnAccessibility, @NonNull MaterialButton btnBatteryOptimization, @NonNull MaterialButton btnOverlay, @NonNull LinearLayout content, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAccessibility = btnAccessibility;
    this.btnBatteryOptimization = btnBatteryOptimization;
    this.btnOverlay = btnOverlay;
    this.content = content;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater. When it is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so after a break it holds the id that failed. A tree
    // lacking both btnOverlay and toolbar is reported as missing btnOverlay, the earlier check.
    missingId: {
      id = R.id.btnAccessibility;
      MaterialButton btnAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibility == null) {
        break missingId;
      }

      id = R.id.btnBatteryOptimization;
      MaterialButton btnBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.btnOverlay;
      MaterialButton btnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlay == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((CoordinatorLayout) rootView, btnAccessibility, btnBatteryOptimization, btnOverlay, content, swipeRefresh, toolbar);
    }
    // getResourceName gives a name of the form package:id/entry, so the message reads like
    // "Missing required view with ID: package:id/swipeRefresh" instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
