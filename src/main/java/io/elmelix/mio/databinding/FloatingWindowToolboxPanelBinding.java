/*
 * Binds the floating toolbox panel: a close button, a FrameLayout container, a TabLayout and a
 * card, all inside a ConstraintLayout root. bind checks the four children in that order and throws
 * on the first absent one. The fifth field, toolboxRoot, is not looked up but taken from the root
 * view itself. So getRoot and toolboxRoot always return the same object, and code using either
 * reaches the same layout.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import io.elmelix.mio.R;

public final class FloatingWindowToolboxPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialCardView toolboxCard;

  @NonNull
  public final ConstraintLayout toolboxRoot;

  private FloatingWindowToolboxPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull FrameLayout fragmentContainer,
      @NonNull TabLayout tabLayout, @NonNull MaterialCardView toolboxCard,
      @NonNull ConstraintLayout toolboxRoot) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.toolboxCard = toolboxCard;
    this.toolboxRoot = toolboxRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowToolboxPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and no layout
    // parameters derived from one, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowToolboxPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_window_toolbox_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowToolboxPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (btnClose == null) {
        id = R.id.btn_close;
        break missingId;
      }
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        id = R.id.fragmentContainer;
        break missingId;
      }
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }
      MaterialCardView toolboxCard = ViewBindings.findChildViewById(rootView, R.id.toolbox_card);
      if (toolboxCard == null) {
        id = R.id.toolbox_card;
        break missingId;
      }
      // The root view itself is the toolbox root.
      ConstraintLayout toolboxRoot = (ConstraintLayout) rootView;

      // Both the rootView and toolboxRoot arguments come from the same cast reference. A root that
      // is not a ConstraintLayout therefore throws ClassCastException at the earlier cast, before
      // the constructor runs.
      return new FloatingWindowToolboxPanelBinding((ConstraintLayout) rootView, btnClose,
          fragmentContainer, tabLayout, toolboxCard, toolboxRoot);
    }
    // If btn_close is missing, for example, the message ends with its full resource name in the
    // package:type/entry form rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
