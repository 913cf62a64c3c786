/*
 * Binds the terminal layout's views to typed fields: two buttons, a LinearLayout, a text input, a
 * RecyclerView, a toolbar and a status text view. Both inflate methods end in bind. bind searches
 * under the root for each of the seven required children in order and builds the holder only if
 * all are found. The first missing one stops the search and throws a NullPointerException naming
 * it.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ActivityTerminalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnExecute;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText etCommand;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvGlobalState;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivityTerminalBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnExecute, @NonNull LinearLayout content,
      @NonNull TextInputEditText etCommand, @NonNull RecyclerView rvResults,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvGlobalState) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnExecute = btnExecute;
    this.content = content;
    this.etCommand = etCommand;
    this.rvResults = rvResults;
    this.toolbar = toolbar;
    this.tvGlobalState = tvGlobalState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result; the caller has to put getRoot into a
   * hierarchy.
   */
  @NonNull
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root, and a given parent only
    // supplies layout params. Attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The cast runs only after all seven lookups succeed, so a
   * missing view is reported first, and a wrong root type then fails with ClassCastException.
   */
  @NonNull
  public static ActivityTerminalBinding bind(@NonNull View rootView) {
    // Keeps the id of the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw. For example, if etCommand is missing,
    // btnClear, btnExecute and content were already found, id stays at R.id.etCommand, and
    // rvResults, toolbar and tvGlobalState are never searched.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnExecute;
      Button btnExecute = ViewBindings.findChildViewById(rootView, id);
      if (btnExecute == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etCommand;
      TextInputEditText etCommand = ViewBindings.findChildViewById(rootView, id);
      if (etCommand == null) {
        break missingId;
      }

      id = R.id.rvResults;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGlobalState;
      MaterialTextView tvGlobalState = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalState == null) {
        break missingId;
      }

      return new ActivityTerminalBinding((CoordinatorLayout) rootView, btnClear, btnExecute,
          content, etCommand, rvResults, toolbar, tvGlobalState);
    }
    // Only reached through a break; getResourceName turns the failed id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
