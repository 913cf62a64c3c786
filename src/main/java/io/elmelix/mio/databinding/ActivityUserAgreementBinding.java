/*
 * Binds the user agreement layout's views to typed fields: agree and disagree MaterialButtons, a
 * LinearLayout, a text view, a ProgressBar, a ScrollView and a toolbar. Either inflate method
 * inflates the layout and hands the root to bind. bind looks up each child by id in order and
 * builds the holder only when all seven exist. Otherwise it throws a NullPointerException naming
 * the first missing id, so every field of a built holder is non-null.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAgree;

  @NonNull
  public final MaterialButton btnDisagree;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialTextView markdownContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only source of instances, and it has already checked every view for
   * null.
   */
  private ActivityUserAgreementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAgree, @NonNull MaterialButton btnDisagree,
      @NonNull LinearLayout content, @NonNull MaterialTextView markdownContent,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.content = content;
    this.markdownContent = markdownContent;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result; the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false every time, so the returned view is the layout root. A given parent only
    // contributes layout params, and attaching happens below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The cast only runs once all lookups succeed, so a
   * missing view is reported before a wrong root type causes a ClassCastException.
   */
  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // Keeps the id of the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw, so later views are never searched.
    // If progress_bar is missing, the four views before it were found, id is left at
    // R.id.progress_bar, and scroll_view and toolbar are skipped.
    missingId: {
      // Layout ids here are snake_case while fields are camelCase: R.id.btn_agree fills btnAgree,
      // and the error message names the snake_case id.
      id = R.id.btn_agree;
      MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      MaterialButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.markdown_content;
      MaterialTextView markdownContent = ViewBindings.findChildViewById(rootView, id);
      if (markdownContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUserAgreementBinding((CoordinatorLayout) rootView, btnAgree, btnDisagree,
          content, markdownContent, progressBar, scrollView, toolbar);
    }
    // Only reached through a break; getResourceName expands the failed id into its full
    // package:id/name form, such as package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
