/*
 * Binds the activity_create_post layout: inflate() builds the view tree and hands its root to
 * bind(), which looks up ten child views by ID and keeps them, with the root, in final fields, so
 * callers reach each view without searching again. bind() checks the views in a fixed order and
 * stops at the first lookup that returns null, turning that ID into a resource name for the
 * exception. A caller can also skip inflate() and call bind() on a tree it built itself, as long
 * as the root is a CoordinatorLayout and every ID resolves to a view of the field's type.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_create_post; bind() throws when one of them is missing.
 */
public final class ActivityCreatePostBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), which returns it as a CoordinatorLayout rather
   * than a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnPickSection;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText etContent;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final CircularProgressIndicator progressSubmit;

  @NonNull
  public final TextInputLayout tilContent;

  @NonNull
  public final TextInputLayout tilTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvSection;

  /**
   * Private, so bind() is the only way to get an instance, and it reaches this constructor only
   * once all ten lookups have succeeded.
   */
  private ActivityCreatePostBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnPickSection, @NonNull MaterialButton btnSubmit, @NonNull LinearLayout content, @NonNull TextInputEditText etContent, @NonNull TextInputEditText etTitle, @NonNull CircularProgressIndicator progressSubmit, @NonNull TextInputLayout tilContent, @NonNull TextInputLayout tilTitle, @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvSection) {
    this.rootView = rootView;
    this.btnPickSection = btnPickSection;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.progressSubmit = progressSubmit;
    this.tilContent = tilContent;
    this.tilTitle = tilTitle;
    this.toolbar = toolbar;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true, LayoutInflater
    // would return parent instead. A non-null parent still supplies the layout params the root is
    // measured with.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the shared throw below with id still set to
    // the ID that failed, so the message names the first missing view in this order.
    missingId: {
      id = R.id.btnPickSection;
      // The assignment casts the found view to MaterialButton, so a view with this ID but another
      // type throws ClassCastException instead of reaching the null check.
      MaterialButton btnPickSection = ViewBindings.findChildViewById(rootView, id);
      if (btnPickSection == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etContent;
      TextInputEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.progressSubmit;
      CircularProgressIndicator progressSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmit == null) {
        break missingId;
      }

      id = R.id.tilContent;
      TextInputLayout tilContent = ViewBindings.findChildViewById(rootView, id);
      if (tilContent == null) {
        break missingId;
      }

      id = R.id.tilTitle;
      TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSection;
      MaterialTextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityCreatePostBinding((CoordinatorLayout) rootView, btnPickSection, btnSubmit, content, etContent, etTitle, progressSubmit, tilContent, tilTitle, toolbar, tvSection);
    }
    // Example: if btnPickSection is found but btnSubmit is not, id is R.id.btnSubmit here and the
    // message ends with its name, of the form package:id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
