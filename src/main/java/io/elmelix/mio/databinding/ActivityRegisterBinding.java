/*
 * Collects the sixteen views of activity_register that are reached by id: eight MaterialButtons,
 * six TextInputEditTexts, a CircularProgressIndicator and a MaterialTextView, all under a
 * CoordinatorLayout root. Either inflate overload builds the tree and forwards the root to bind.
 * bind resolves the ids in alphabetical order and throws at the first one absent. A returned
 * instance therefore has all sixteen fields non-null, and because the fields are final they keep
 * pointing at the same views for the binding's life.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_register; bind() throws when one of them is missing.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBackToLogin;

  @NonNull
  public final MaterialButton btnClearEmail;

  @NonNull
  public final MaterialButton btnClearNickname;

  @NonNull
  public final MaterialButton btnClearUsername;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final MaterialButton btnToggleConfirmPassword;

  @NonNull
  public final MaterialButton btnTogglePassword;

  @NonNull
  public final TextInputEditText editCode;

  @NonNull
  public final TextInputEditText editConfirmPassword;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editNickname;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editUsername;

  @NonNull
  public final CircularProgressIndicator progressRegister;

  /**
   * textError is the last id checked, so it is reported missing only when every other view was
   * found.
   */
  @NonNull
  public final MaterialTextView textError;

  /**
   * Takes seventeen arguments, with eight buttons and six edit texts sharing types. A swapped pair
   * such as editPassword and editConfirmPassword would compile and wire the wrong view, so keep
   * this order equal to the call at the end of bind.
   */
  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnBackToLogin, @NonNull MaterialButton btnClearEmail, @NonNull MaterialButton btnClearNickname, @NonNull MaterialButton btnClearUsername, @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnSendCode, @NonNull MaterialButton btnToggleConfirmPassword, @NonNull MaterialButton btnTogglePassword, @NonNull TextInputEditText editCode, @NonNull TextInputEditText editConfirmPassword, @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editNickname, @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editUsername, @NonNull CircularProgressIndicator progressRegister, @NonNull MaterialTextView textError) {
    this.rootView = rootView;
    this.btnBackToLogin = btnBackToLogin;
    this.btnClearEmail = btnClearEmail;
    this.btnClearNickname = btnClearNickname;
    this.btnClearUsername = btnClearUsername;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.btnToggleConfirmPassword = btnToggleConfirmPassword;
    this.btnTogglePassword = btnTogglePassword;
    this.editCode = editCode;
    this.editConfirmPassword = editConfirmPassword;
    this.editEmail = editEmail;
    this.editNickname = editNickname;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.progressRegister = progressRegister;
    this.textError = textError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root given to bind, not a view found by id; it is the CoordinatorLayout that the
    // other fields live under.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no LayoutParams taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: the inflater uses parent only to make
    // LayoutParams, and the addView below attaches. parent must then be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen checks share this label, so one error path serves them, and id holds the lookup
    // that failed. The checks run in alphabetical order of id, from btnBackToLogin to textError.
    missingId: {
      id = R.id.btnBackToLogin;
      MaterialButton btnBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLogin == null) {
        break missingId;
      }

      id = R.id.btnClearEmail;
      MaterialButton btnClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEmail == null) {
        break missingId;
      }

      id = R.id.btnClearNickname;
      MaterialButton btnClearNickname = ViewBindings.findChildViewById(rootView, id);
      if (btnClearNickname == null) {
        break missingId;
      }

      id = R.id.btnClearUsername;
      MaterialButton btnClearUsername = ViewBindings.findChildViewById(rootView, id);
      if (btnClearUsername == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnToggleConfirmPassword;
      MaterialButton btnToggleConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btnTogglePassword;
      MaterialButton btnTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePassword == null) {
        break missingId;
      }

      id = R.id.editCode;
      // From here the type changes to TextInputEditText. A view with this id but of another class
      // raises ClassCastException at the assignment instead of the missing-view error.
      TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editConfirmPassword;
      TextInputEditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editNickname;
      TextInputEditText editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editUsername;
      TextInputEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.progressRegister;
      // Only the indicator itself is looked up; bind sets no state on this or any other view.
      CircularProgressIndicator progressRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressRegister == null) {
        break missingId;
      }

      id = R.id.textError;
      MaterialTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast demands that the root
      // passed to bind is a CoordinatorLayout; a root of another class throws ClassCastException
      // here.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, btnBackToLogin, btnClearEmail, btnClearNickname, btnClearUsername, btnRegister, btnSendCode, btnToggleConfirmPassword, btnTogglePassword, editCode, editConfirmPassword, editEmail, editNickname, editPassword, editUsername, progressRegister, textError);
    }
    // Example: a tree missing both editNickname and textError breaks out at editNickname, so the
    // message reads "Missing required view with ID: package:id/editNickname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
