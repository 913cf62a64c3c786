/*
 * Inflates or wraps the control panel row layout and gives typed access to its switch and two text
 * views. Both inflate overloads end in bind. bind looks each child up by id, stops at the first
 * one that is absent, and wraps a root that must be a LinearLayout.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class ItemControlPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSwitch switchAction;

  @NonNull
  public final MaterialTextView tvActionDescription;

  @NonNull
  public final MaterialTextView tvActionTitle;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ItemControlPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSwitch switchAction, @NonNull MaterialTextView tvActionDescription,
      @NonNull MaterialTextView tvActionTitle) {
    this.rootView = rootView;
    this.switchAction = switchAction;
    this.tvActionDescription = tvActionDescription;
    this.tvActionTitle = tvActionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated root comes back and can be bound. Attaching is
    // done by hand below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.switch_action;
      MaterialSwitch switchAction = ViewBindings.findChildViewById(rootView, id);
      if (switchAction == null) {
        break missingId;
      }

      id = R.id.tv_action_description;
      MaterialTextView tvActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDescription == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      MaterialTextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the root is not a LinearLayout.
      return new ItemControlPanelBinding((LinearLayout) rootView, switchAction,
          tvActionDescription, tvActionTitle);
    }
    // For example, if tv_action_description is absent, id still holds its value here and the
    // message names it in package:id/name form. tv_action_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
