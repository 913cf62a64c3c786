/*
 * Collects the seven views of activity_create_forum_section that the form needs: submit button,
 * content container, intro and name inputs, type radio group, name input layout and toolbar, with
 * the CoordinatorLayout root kept for getRoot. inflate inflates the layout detached, attaches it
 * by hand if asked and passes the root to bind. bind tries the ids in a fixed order inside a
 * labeled block; the first one not found breaks out with id still set to it, and the
 * NullPointerException names its resource, while a full set of views builds the binding.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_create_forum_section; bind() throws when one of them is missing.
 */
public final class ActivityCreateForumSectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputEditText etIntro;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCreateForumSectionBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnSubmit, @NonNull LinearLayout content, @NonNull TextInputEditText etIntro, @NonNull TextInputEditText etName, @NonNull RadioGroup rgType, @NonNull TextInputLayout tilName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.etIntro = etIntro;
    this.etName = etName;
    this.rgType = rgType;
    this.tilName = tilName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the layout's own root, which differs from parent when the layout was attached to
    // one.
    return rootView;
  }

  @NonNull
  public static ActivityCreateForumSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateForumSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, as the flag
    // is not checked against parent.
    View root = inflater.inflate(R.layout.activity_create_forum_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateForumSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in alphabetical order of field name, so a missing btnSubmit is reported
      // even if later views are also absent.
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

      id = R.id.etIntro;
      TextInputEditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout; another root type throws ClassCastException
      // after all seven lookups succeeded.
      return new ActivityCreateForumSectionBinding((CoordinatorLayout) rootView, btnSubmit, content, etIntro, etName, rgType, tilName, toolbar);
    }
    // id holds whichever R.id value was last tried, so the message always names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
