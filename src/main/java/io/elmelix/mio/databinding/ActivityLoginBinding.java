/*
 * Builds typed references to the views of the activity_login layout. These are the account and
 * password inputs, the login, register and forgot-password buttons with their group, the icon card
 * and its layout, a circular progress indicator and an error text. inflate builds the view tree
 * and passes it to bind, which looks up each child by ID. bind either throws on the first absent
 * view or returns an immutable instance holding the root and the eleven references.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; the field main refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnForgotPassword;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButtonGroup buttonGroup;

  @NonNull
  public final TextInputEditText editAccount;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final MaterialCardView loginIconCard;

  @NonNull
  public final ConstraintLayout loginIconLayout;

  /**
   * Set from the root view itself rather than from a lookup, so it is never null once bind returns
   * and is always the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CircularProgressIndicator progressLogin;

  @NonNull
  public final MaterialTextView textError;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnForgotPassword, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnRegister, @NonNull MaterialButtonGroup buttonGroup,
      @NonNull TextInputEditText editAccount, @NonNull TextInputEditText editPassword,
      @NonNull MaterialCardView loginIconCard, @NonNull ConstraintLayout loginIconLayout,
      @NonNull LinearLayout main, @NonNull CircularProgressIndicator progressLogin,
      @NonNull MaterialTextView textError) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.buttonGroup = buttonGroup;
    this.editAccount = editAccount;
    this.editPassword = editPassword;
    this.loginIconCard = loginIconCard;
    this.loginIconLayout = loginIconLayout;
    this.main = main;
    this.progressLogin = progressLogin;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout attributes are not applied and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the view is added afterwards, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so after a break id names the view that was not
    // found, and only the first absent view in this order is reported.
    missingId: {
      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      MaterialButtonGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.editAccount;
      TextInputEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.loginIconCard;
      MaterialCardView loginIconCard = ViewBindings.findChildViewById(rootView, id);
      if (loginIconCard == null) {
        break missingId;
      }

      id = R.id.loginIconLayout;
      ConstraintLayout loginIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginIconLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by a cast and
      // needs no null check. A root that is not a LinearLayout fails here with ClassCastException,
      // but only after the eight lookups above have all succeeded; if editAccount were also
      // absent, the NullPointerException naming editAccount would come first.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressLogin;
      CircularProgressIndicator progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.textError;
      MaterialTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnForgotPassword, btnLogin,
          btnRegister, buttonGroup, editAccount, editPassword, loginIconCard, loginIconLayout, main,
          progressLogin, textError);
    }
    // getResourceName turns the stored integer ID into its package:type/entry name, so the message
    // shows a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
