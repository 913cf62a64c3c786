/*
 * Holds direct references to the views of the item_visual_edit_action layout, so callers can reach
 * the action editor's buttons, trigger chips, text fields and preview widgets without repeated
 * lookups. Both inflate overloads turn the layout into a view tree and pass its root to bind. Bind
 * finds every required child by id, stops at the first one that is absent, and otherwise builds
 * the binding, whose getRoot returns the root ConstraintLayout. The constructor is private, so a
 * binding comes only from these static factories. Its fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package io.elmelix.mio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Implementing ViewBinding lets code that knows only that interface reach the inflated tree
 * through getRoot.
 */
public final class ItemVisualEditActionBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout there, so it is the top of the
   * layout and not any parent it was added to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteAction;

  @NonNull
  public final Button btnEditAction;

  @NonNull
  public final Button btnEditEvents;

  @NonNull
  public final Button btnEventEngineStart;

  @NonNull
  public final Button btnEventEngineStop;

  @NonNull
  public final Button btnEventShortcutBarHide;

  @NonNull
  public final Button btnEventShortcutBarShow;

  @NonNull
  public final Button btnMoveDown;

  @NonNull
  public final Button btnMoveUp;

  @NonNull
  public final Button btnToggleCollapse;

  @NonNull
  public final Chip chipButton;

  @NonNull
  public final ChipGroup chipGroupTrigger;

  @NonNull
  public final Chip chipPressurePlate;

  @NonNull
  public final Chip chipSwitch;

  @NonNull
  public final LinearLayout collapseContainer;

  @NonNull
  public final LinearLayout editSection;

  @NonNull
  public final TextInputEditText etActionDescription;

  @NonNull
  public final TextInputEditText etActionGroup;

  @NonNull
  public final TextInputEditText etActionId;

  @NonNull
  public final TextInputEditText etActionName;

  @NonNull
  public final TextInputEditText etHoldThreshold;

  @NonNull
  public final TextInputEditText etReleaseDelay;

  @NonNull
  public final MaterialCardView groupBadgeCard;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout pressurePlateSettingsContainer;

  @NonNull
  public final LinearLayout previewSection;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvGroupBadge;

  @NonNull
  public final MaterialTextView tvHeaderTitle;

  private ItemVisualEditActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDeleteAction,
      @NonNull Button btnEditAction, @NonNull Button btnEditEvents, @NonNull Button btnEventEngineStart,
      @NonNull Button btnEventEngineStop, @NonNull Button btnEventShortcutBarHide,
      @NonNull Button btnEventShortcutBarShow, @NonNull Button btnMoveDown, @NonNull Button btnMoveUp,
      @NonNull Button btnToggleCollapse, @NonNull Chip chipButton, @NonNull ChipGroup chipGroupTrigger,
      @NonNull Chip chipPressurePlate, @NonNull Chip chipSwitch, @NonNull LinearLayout collapseContainer,
      @NonNull LinearLayout editSection, @NonNull TextInputEditText etActionDescription,
      @NonNull TextInputEditText etActionGroup, @NonNull TextInputEditText etActionId,
      @NonNull TextInputEditText etActionName, @NonNull TextInputEditText etHoldThreshold,
      @NonNull TextInputEditText etReleaseDelay, @NonNull MaterialCardView groupBadgeCard,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout pressurePlateSettingsContainer,
      @NonNull LinearLayout previewSection, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvGroupBadge, @NonNull MaterialTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.btnDeleteAction = btnDeleteAction;
    this.btnEditAction = btnEditAction;
    this.btnEditEvents = btnEditEvents;
    this.btnEventEngineStart = btnEventEngineStart;
    this.btnEventEngineStop = btnEventEngineStop;
    this.btnEventShortcutBarHide = btnEventShortcutBarHide;
    this.btnEventShortcutBarShow = btnEventShortcutBarShow;
    this.btnMoveDown = btnMoveDown;
    this.btnMoveUp = btnMoveUp;
    this.btnToggleCollapse = btnToggleCollapse;
    this.chipButton = chipButton;
    this.chipGroupTrigger = chipGroupTrigger;
    this.chipPressurePlate = chipPressurePlate;
    this.chipSwitch = chipSwitch;
    this.collapseContainer = collapseContainer;
    this.editSection = editSection;
    this.etActionDescription = etActionDescription;
    this.etActionGroup = etActionGroup;
    this.etActionId = etActionId;
    this.etActionName = etActionName;
    this.etHoldThreshold = etHoldThreshold;
    this.etReleaseDelay = etReleaseDelay;
    this.groupBadgeCard = groupBadgeCard;
    this.headerRow = headerRow;
    this.pressurePlateSettingsContainer = pressurePlateSettingsContainer;
    this.previewSection = previewSection;
    this.tvDescription = tvDescription;
    this.tvGroupBadge = tvGroupBadge;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call; callers add this view to a parent or hand it to a
    // holder, not the individual fields.
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's
   * layout_ attributes from XML are not applied; use the three-argument form when the view will
   * live inside a container.
   */
  @NonNull
  public static ItemVisualEditActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisualEditActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; passing false keeps
    // the returned view as the layout root itself, because inflate with true would return the
    // parent instead and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_visual_edit_action, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated anywhere from this layout, for example one inflated elsewhere and
   * reused, as long as all required ids sit below it.
   */
  @NonNull
  public static ItemVisualEditActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single exit for any absent view: each failed lookup breaks out,
    // skipping the constructor call and falling through to the exception after the block.
    missingId: {
      // The id is assigned before each lookup and declared outside the block, so after a break it
      // still holds the id that failed and the message can name it.
      id = R.id.btnDeleteAction;
      // findChildViewById looks among the descendants of rootView and returns null when no view
      // has the id; the root itself is not matched here.
      Button btnDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAction == null) {
        break missingId;
      }

      id = R.id.btnEditAction;
      Button btnEditAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAction == null) {
        break missingId;
      }

      id = R.id.btnEditEvents;
      Button btnEditEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEvents == null) {
        break missingId;
      }

      id = R.id.btnEventEngineStart;
      Button btnEventEngineStart = ViewBindings.findChildViewById(rootView, id);
      if (btnEventEngineStart == null) {
        break missingId;
      }

      id = R.id.btnEventEngineStop;
      Button btnEventEngineStop = ViewBindings.findChildViewById(rootView, id);
      if (btnEventEngineStop == null) {
        break missingId;
      }

      id = R.id.btnEventShortcutBarHide;
      Button btnEventShortcutBarHide = ViewBindings.findChildViewById(rootView, id);
      if (btnEventShortcutBarHide == null) {
        break missingId;
      }

      id = R.id.btnEventShortcutBarShow;
      Button btnEventShortcutBarShow = ViewBindings.findChildViewById(rootView, id);
      if (btnEventShortcutBarShow == null) {
        break missingId;
      }

      id = R.id.btnMoveDown;
      Button btnMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveDown == null) {
        break missingId;
      }

      id = R.id.btnMoveUp;
      Button btnMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveUp == null) {
        break missingId;
      }

      id = R.id.btnToggleCollapse;
      Button btnToggleCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCollapse == null) {
        break missingId;
      }

      id = R.id.chipButton;
      Chip chipButton = ViewBindings.findChildViewById(rootView, id);
      if (chipButton == null) {
        break missingId;
      }

      id = R.id.chipGroupTrigger;
      // The lookup is generic, so the assignment casts to ChipGroup; if the layout gives this id
      // to a view of another class, the failure is a ClassCastException, not the missing-id
      // exception below.
      ChipGroup chipGroupTrigger = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTrigger == null) {
        break missingId;
      }

      id = R.id.chipPressurePlate;
      Chip chipPressurePlate = ViewBindings.findChildViewById(rootView, id);
      if (chipPressurePlate == null) {
        break missingId;
      }

      id = R.id.chipSwitch;
      Chip chipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chipSwitch == null) {
        break missingId;
      }

      id = R.id.collapseContainer;
      LinearLayout collapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapseContainer == null) {
        break missingId;
      }

      id = R.id.editSection;
      LinearLayout editSection = ViewBindings.findChildViewById(rootView, id);
      if (editSection == null) {
        break missingId;
      }

      id = R.id.etActionDescription;
      TextInputEditText etActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (etActionDescription == null) {
        break missingId;
      }

      id = R.id.etActionGroup;
      TextInputEditText etActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (etActionGroup == null) {
        break missingId;
      }

      id = R.id.etActionId;
      // Checks run in this fixed order and stop at the first gap, so if both etActionId and
      // tvHeaderTitle were absent, only etActionId would be reported.
      TextInputEditText etActionId = ViewBindings.findChildViewById(rootView, id);
      if (etActionId == null) {
        break missingId;
      }

      id = R.id.etActionName;
      TextInputEditText etActionName = ViewBindings.findChildViewById(rootView, id);
      if (etActionName == null) {
        break missingId;
      }

      id = R.id.etHoldThreshold;
      TextInputEditText etHoldThreshold = ViewBindings.findChildViewById(rootView, id);
      if (etHoldThreshold == null) {
        break missingId;
      }

      id = R.id.etReleaseDelay;
      // Each field checked here is required; a view that only some layout variants contain would
      // need a nullable field instead of a break.
      TextInputEditText etReleaseDelay = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseDelay == null) {
        break missingId;
      }

      id = R.id.groupBadgeCard;
      MaterialCardView groupBadgeCard = ViewBindings.findChildViewById(rootView, id);
      if (groupBadgeCard == null) {
        break missingId;
      }

      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.pressurePlateSettingsContainer;
      LinearLayout pressurePlateSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pressurePlateSettingsContainer == null) {
        break missingId;
      }

      id = R.id.previewSection;
      LinearLayout previewSection = ViewBindings.findChildViewById(rootView, id);
      if (previewSection == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGroupBadge;
      MaterialTextView tvGroupBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBadge == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      // Last required lookup; reaching the return means all twenty-nine children were found.
      MaterialTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with a ClassCastException even if every child id exists.
      return new ItemVisualEditActionBinding((ConstraintLayout) rootView, btnDeleteAction,
          btnEditAction, btnEditEvents, btnEventEngineStart, btnEventEngineStop,
          btnEventShortcutBarHide, btnEventShortcutBarShow, btnMoveDown, btnMoveUp,
          btnToggleCollapse, chipButton, chipGroupTrigger, chipPressurePlate, chipSwitch,
          collapseContainer, editSection, etActionDescription, etActionGroup, etActionId,
          etActionName, etHoldThreshold, etReleaseDelay, groupBadgeCard, headerRow,
          pressurePlateSettingsContainer, previewSection, tvDescription, tvGroupBadge,
          tvHeaderTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a layout that lacks a required view fails right away with its name,
    // rather than leaving a null field that breaks later in listener or text code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
