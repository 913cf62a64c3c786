/*
 * Binds the floating_window_mcid_panel layout, a ConstraintLayout holding a close button, a card,
 * a loading container, a list, a tab strip and a text input. inflate creates the tree, optionally
 * adds it to a parent, and passes it to bind, which resolves six children by id in a fixed order
 * and uses the root itself as commandPanelRoot. That order decides which id the error names when
 * several are absent. Callers then work through the fields without searching the tree again.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.R;

public final class FloatingWindowMcidPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton commandBtnClose;

  @NonNull
  public final MaterialCardView commandPanelCard;

  /**
   * Same object as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout commandPanelRoot;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Looked up by R.id.recyclerView, the same id the feature list layout uses; the search covers
   * only this root's subtree, so it returns this panel's list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextInputEditText tvCmd;

  private FloatingWindowMcidPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton commandBtnClose, @NonNull MaterialCardView commandPanelCard,
      @NonNull ConstraintLayout commandPanelRoot, @NonNull LinearLayout loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextInputEditText tvCmd) {
    this.rootView = rootView;
    this.commandBtnClose = commandBtnClose;
    this.commandPanelCard = commandPanelCard;
    this.commandPanelRoot = commandPanelRoot;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvCmd = tvCmd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowMcidPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowMcidPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach stays false so the root is returned and added
    // by hand below.
    View root = inflater.inflate(R.layout.floating_window_mcid_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowMcidPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.command_btn_close;
      MaterialButton commandBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (commandBtnClose == null) {
        break missingId;
      }

      id = R.id.command_panel_card;
      MaterialCardView commandPanelCard = ViewBindings.findChildViewById(rootView, id);
      if (commandPanelCard == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is cast; a layout root of another type
      // throws ClassCastException here, before loadingLayout is checked.
      ConstraintLayout commandPanelRoot = (ConstraintLayout) rootView;

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Last check, so tvCmd is named only when the five views before it are present; then the
      // message ends in id/tvCmd.
      id = R.id.tvCmd;
      TextInputEditText tvCmd = ViewBindings.findChildViewById(rootView, id);
      if (tvCmd == null) {
        break missingId;
      }

      return new FloatingWindowMcidPanelBinding((ConstraintLayout) rootView, commandBtnClose,
          commandPanelCard, commandPanelRoot, loadingLayout, recyclerView, tabLayout, tvCmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
