/*
 * Wraps the views of the floating_window_control_panel layout: inflate builds the view tree and
 * passes it to bind, which finds the close button, card, action list and tab strip by id and
 * stores them in final fields. Callers then read those fields or getRoot instead of searching the
 * tree again. bind either returns a fully filled holder or throws a NullPointerException naming
 * the first id it could not find.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import io.elmelix.mio.R;

public final class FloatingWindowControlPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton controlBtnClose;

  @NonNull
  public final MaterialCardView controlPanelCard;

  /**
   * Refers to the layout root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout controlPanelRoot;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TabLayout tabGroups;

  private FloatingWindowControlPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton controlBtnClose, @NonNull MaterialCardView controlPanelCard,
      @NonNull ConstraintLayout controlPanelRoot, @NonNull RecyclerView rvActions,
      @NonNull TabLayout tabGroups) {
    this.rootView = rootView;
    this.controlBtnClose = controlBtnClose;
    this.controlPanelCard = controlPanelCard;
    this.controlPanelRoot = controlPanelRoot;
    this.rvActions = rvActions;
    this.tabGroups = tabGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params and the layout root,
    // not the parent, comes back; attaching is then done by hand.
    View root = inflater.inflate(R.layout.floating_window_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowControlPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.control_btn_close;
      MaterialButton controlBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (controlBtnClose == null) {
        break missingId;
      }

      id = R.id.control_panel_card;
      MaterialCardView controlPanelCard = ViewBindings.findChildViewById(rootView, id);
      if (controlPanelCard == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is taken by a cast, which
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout controlPanelRoot = (ConstraintLayout) rootView;

      id = R.id.rv_actions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tab_groups;
      TabLayout tabGroups = ViewBindings.findChildViewById(rootView, id);
      if (tabGroups == null) {
        break missingId;
      }

      return new FloatingWindowControlPanelBinding((ConstraintLayout) rootView, controlBtnClose,
          controlPanelCard, controlPanelRoot, rvActions, tabGroups);
    }
    // For example, with the button and card present but rv_actions absent, id holds
    // R.id.rv_actions and the message ends in id/rv_actions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
