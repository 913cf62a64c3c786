/*
 * Binds the activity_my_messages layout: inflate() builds the view tree and passes its root to
 * bind(), which looks up eight child views by ID and keeps them, with the root, in final fields.
 * Among them are a button, four LinearLayouts, a RecyclerView, a SwipeRefreshLayout and a toolbar,
 * each of which must exist with that type. The lookups run in a fixed order and stop at the first
 * null result, which bind() reports by resource name in a NullPointerException.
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
import com.google.android.material.button.MaterialButton;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_my_messages; bind() throws when one of them is missing.
 */
public final class ActivityMyMessagesBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot(), which returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances are made only by bind() after all eight lookups succeed, so none of the
   * public fields is null.
   */
  private ActivityMyMessagesBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnRetry, @NonNull LinearLayout content, @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutLoading, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.content = content;
    this.layoutEmpty = layoutEmpty;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's own root; a non-null parent still
    // provides the root's layout params.
    View root = inflater.inflate(R.layout.activity_my_messages, parent, false);
    // A true flag with a null parent leads to addView being called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands on the throw after this block with id holding the lookup that failed; the
    // order btnRetry, content, layoutEmpty, layoutError, layoutLoading, recyclerView,
    // swipeRefresh, toolbar decides which name is reported when several are absent.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Assigning to SwipeRefreshLayout casts the found view, so a view with this ID of another
      // type throws ClassCastException rather than breaking to the missing-view path.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityMyMessagesBinding((CoordinatorLayout) rootView, btnRetry, content, layoutEmpty, layoutError, layoutLoading, recyclerView, swipeRefresh, toolbar);
    }
    // Example: with btnRetry, content and layoutEmpty present but layoutError absent, id is
    // R.id.layoutError and the message ends with a name of the form package:id/layoutError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
