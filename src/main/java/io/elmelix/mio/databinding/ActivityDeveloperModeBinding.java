/*
 * Binds the activity_developer_mode layout: inflate() builds the view tree and passes its root to
 * bind(), which looks up seven child views by ID and keeps them in final fields beside the root.
 * The lookups run in a fixed order and stop at the first null result, which bind() reports by
 * resource name in a NullPointerException. bind() can also be given a tree built elsewhere,
 * provided its root is a CoordinatorLayout and each ID maps to a view of the declared type.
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
import com.google.android.material.materialswitch.MaterialSwitch;

import io.elmelix.mio.R;

/**
 * Holds the views of activity_developer_mode; bind() throws when one of them is missing.
 */
public final class ActivityDeveloperModeBinding implements ViewBinding {
  /**
   * Kept private; getRoot() is the only way out and returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCrash;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout devContect;

  @NonNull
  public final LinearLayout layoutDevModeDisabled;

  @NonNull
  public final MaterialSwitch switchDevMode;

  @NonNull
  public final MaterialSwitch switchDowngradeInstallation;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances exist only after bind() has found all seven views, so none of the public
   * fields is ever null.
   */
  private ActivityDeveloperModeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnCrash, @NonNull LinearLayout content, @NonNull LinearLayout devContect, @NonNull LinearLayout layoutDevModeDisabled, @NonNull MaterialSwitch switchDevMode, @NonNull MaterialSwitch switchDowngradeInstallation, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnCrash = btnCrash;
    this.content = content;
    this.devContect = devContect;
    this.layoutDevModeDisabled = layoutDevModeDisabled;
    this.switchDevMode = switchDevMode;
    this.switchDowngradeInstallation = switchDowngradeInstallation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated layout root; LayoutInflater would return parent
    // instead if it attached here.
    View root = inflater.inflate(R.layout.activity_developer_mode, parent, false);
    // If this is true while parent is null, addView below is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperModeBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands on the throw after this block with id naming the lookup that failed; the
    // order btnCrash, content, devContect, layoutDevModeDisabled, switchDevMode,
    // switchDowngradeInstallation, toolbar decides which name is reported when several are
    // missing.
    missingId: {
      id = R.id.btnCrash;
      MaterialButton btnCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnCrash == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.devContect;
      // The result is cast to LinearLayout on assignment, so a view with this ID of another type
      // throws ClassCastException rather than breaking to the missing-view path.
      LinearLayout devContect = ViewBindings.findChildViewById(rootView, id);
      if (devContect == null) {
        break missingId;
      }

      id = R.id.layoutDevModeDisabled;
      LinearLayout layoutDevModeDisabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevModeDisabled == null) {
        break missingId;
      }

      id = R.id.switchDevMode;
      MaterialSwitch switchDevMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDevMode == null) {
        break missingId;
      }

      id = R.id.switchDowngradeInstallation;
      MaterialSwitch switchDowngradeInstallation = ViewBindings.findChildViewById(rootView, id);
      if (switchDowngradeInstallation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityDeveloperModeBinding((CoordinatorLayout) rootView, btnCrash, content, devContect, layoutDevModeDisabled, switchDevMode, switchDowngradeInstallation, toolbar);
    }
    // Example: with btnCrash and content present but devContect absent, id is R.id.devContect and
    // the message ends with a name of the form package:id/devContect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
