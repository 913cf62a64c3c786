/*
 * Binds the activity_forgot_password layout: inflate() builds the view tree and passes its root to
 * bind(), which looks up eight child views by ID and keeps them, with the root, in final fields.
 * The lookups run in a fixed order and halt at the first one that returns null, whose ID is then
 * turned into a resource name for the exception. bind() also works on a tree built elsewhere, as
 * long as the root is a CoordinatorLayout and each ID resolves to a view of the field's type,
 * either MaterialButton, LinearLayout, TextInputEditText or MaterialToolbar.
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
import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_forgot_password; bind() throws when one of them is missing.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), which keeps its CoordinatorLayout type for callers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnForgotPass;

  @NonNull
  public final MaterialButton btnGetCode;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText etAccountOrEmail;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etNewPass;

  @NonNull
  public final TextInputEditText etReEnterPass;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so every instance comes from bind() and all eight public fields are non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnForgotPass, @NonNull MaterialButton btnGetCode, @NonNull LinearLayout content, @NonNull TextInputEditText etAccountOrEmail, @NonNull TextInputEditText etCode, @NonNull TextInputEditText etNewPass, @NonNull TextInputEditText etReEnterPass, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnForgotPass = btnForgotPass;
    this.btnGetCode = btnGetCode;
    this.content = content;
    this.etAccountOrEmail = etAccountOrEmail;
    this.etCode = etCode;
    this.etNewPass = etNewPass;
    this.etReEnterPass = etReEnterPass;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflate returns the layout's own root rather than parent; attaching, if asked
    // for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw below with id left on the ID that failed, so the order
    // btnForgotPass, btnGetCode, content, etAccountOrEmail, etCode, etNewPass, etReEnterPass,
    // toolbar decides which view is named when several are missing.
    missingId: {
      id = R.id.btnForgotPass;
      MaterialButton btnForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPass == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      MaterialButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etAccountOrEmail;
      // Assigning to TextInputEditText casts the found view, so a view with this ID of another
      // type throws ClassCastException instead of reaching the null check.
      TextInputEditText etAccountOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (etAccountOrEmail == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etNewPass;
      TextInputEditText etNewPass = ViewBindings.findChildViewById(rootView, id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.etReEnterPass;
      TextInputEditText etReEnterPass = ViewBindings.findChildViewById(rootView, id);
      if (etReEnterPass == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a CoordinatorLayout, even
      // though every child was found.
      return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, btnForgotPass, btnGetCode, content, etAccountOrEmail, etCode, etNewPass, etReEnterPass, toolbar);
    }
    // Example: if the first five views are found but etNewPass is not, id is R.id.etNewPass and
    // the message ends with a name of the form package:id/etNewPass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
