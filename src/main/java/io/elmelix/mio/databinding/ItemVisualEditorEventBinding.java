/*
 * Wraps one inflated item layout and gives typed, non-null references to its named child views, so
 * callers can read and change those views without looking each one up themselves. Either inflate
 * entry point inflates the layout and then hands the root to bind, which is the only place that
 * builds an instance. bind looks up every required child by resource id in a fixed order and stops
 * at the first one that is absent, reporting that id by name. The resulting object keeps no state
 * of its own beyond these view references, all assigned once in the constructor. It reads no
 * values, attaches no listeners and changes no view properties.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * Implements the ViewBinding contract: getRoot hands back the layout's top view, and the public
 * fields below point at views inside that same tree. An instance is tied to the single view tree
 * it was bound to, so holding it keeps that whole tree reachable.
 */
public final class ItemVisualEditorEventBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, because bind casts the root it receives to that
   * class. Callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set exactly once by the constructor. Because bind returns
   * an instance only after every lookup succeeded, a caller can use any of these fields without a
   * null check.
   */
  @NonNull
  public final TextInputLayout actionDelayBlock;

  @NonNull
  public final Button btnDeleteAction;

  @NonNull
  public final Button btnToggleCollapse;

  @NonNull
  public final MaterialCardView cardActionType;

  @NonNull
  public final MaterialCardView cardCombinationKeys;

  @NonNull
  public final MaterialCardView cardKey;

  @NonNull
  public final MaterialCardView cardStopCondition;

  @NonNull
  public final MaterialCardView cardToastBgColor;

  @NonNull
  public final MaterialCardView cardToastTextColor;

  @NonNull
  public final TextInputLayout charDelayBlock;

  @NonNull
  public final LinearLayout collapseContainer;

  @NonNull
  public final LinearLayout editSection;

  @NonNull
  public final TextInputEditText etActionDelay;

  @NonNull
  public final TextInputEditText etCharDelay;

  @NonNull
  public final TextInputEditText etKeyHoldDuration;

  @NonNull
  public final TextInputEditText etLongPressTriggerTime;

  @NonNull
  public final TextInputEditText etLoopCount;

  @NonNull
  public final TextInputEditText etMappedInput;

  @NonNull
  public final TextInputEditText etMaxRepeatCount;

  @NonNull
  public final TextInputEditText etRepeatInterval;

  @NonNull
  public final TextInputEditText etRepeatTimeWindow;

  @NonNull
  public final TextInputEditText etToastDuration;

  @NonNull
  public final TextInputEditText etToastFontSize;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final MaterialCardView holdConfigBlock;

  @NonNull
  public final TextInputLayout keyHoldDurationBlock;

  /**
   * Bound from the resource id layout_mapped_input. That is the one snake_case id looked up in
   * bind; every other id already matches its field name. A rename in the layout must be made in
   * both the id lookup and this field.
   */
  @NonNull
  public final TextInputLayout layoutMappedInput;

  @NonNull
  public final MaterialCardView longPressConfigBlock;

  @NonNull
  public final LinearLayout longPressInnerSettings;

  @NonNull
  public final TextInputLayout longPressTriggerBlock;

  @NonNull
  public final MaterialCardView repeatConfigBlock;

  @NonNull
  public final LinearLayout repeatInnerSettings;

  /**
   * The switches are exposed as plain references. Their checked state and listeners are left
   * entirely to the code that holds this binding.
   */
  @NonNull
  public final MaterialSwitch switchEnableLongPress;

  @NonNull
  public final MaterialSwitch switchHoldMode;

  @NonNull
  public final MaterialSwitch switchLongPressMode;

  @NonNull
  public final MaterialSwitch switchRepeatMode;

  @NonNull
  public final MaterialSwitch switchToastBold;

  @NonNull
  public final LinearLayout toastConfigBlock;

  @NonNull
  public final MaterialTextView tvActionType;

  @NonNull
  public final MaterialTextView tvCombinationKeys;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvHeaderTitle;

  @NonNull
  public final MaterialTextView tvKey;

  @NonNull
  public final MaterialTextView tvStopCondition;

  @NonNull
  public final MaterialTextView tvToastBgColor;

  @NonNull
  public final MaterialTextView tvToastTextColor;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all of
   * bind's lookups. The parameter order must match the argument list in bind exactly. Several
   * neighbouring parameters share a type, so a swap there would still compile and leave a field
   * pointing at the wrong view.
   */
  private ItemVisualEditorEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout actionDelayBlock, @NonNull Button btnDeleteAction,
      @NonNull Button btnToggleCollapse, @NonNull MaterialCardView cardActionType,
      @NonNull MaterialCardView cardCombinationKeys, @NonNull MaterialCardView cardKey,
      @NonNull MaterialCardView cardStopCondition, @NonNull MaterialCardView cardToastBgColor,
      @NonNull MaterialCardView cardToastTextColor, @NonNull TextInputLayout charDelayBlock,
      @NonNull LinearLayout collapseContainer, @NonNull LinearLayout editSection,
      @NonNull TextInputEditText etActionDelay, @NonNull TextInputEditText etCharDelay,
      @NonNull TextInputEditText etKeyHoldDuration,
      @NonNull TextInputEditText etLongPressTriggerTime, @NonNull TextInputEditText etLoopCount,
      @NonNull TextInputEditText etMappedInput, @NonNull TextInputEditText etMaxRepeatCount,
      @NonNull TextInputEditText etRepeatInterval, @NonNull TextInputEditText etRepeatTimeWindow,
      @NonNull TextInputEditText etToastDuration, @NonNull TextInputEditText etToastFontSize,
      @NonNull LinearLayout headerRow, @NonNull MaterialCardView holdConfigBlock,
      @NonNull TextInputLayout keyHoldDurationBlock, @NonNull TextInputLayout layoutMappedInput,
      @NonNull MaterialCardView longPressConfigBlock, @NonNull LinearLayout longPressInnerSettings,
      @NonNull TextInputLayout longPressTriggerBlock, @NonNull MaterialCardView repeatConfigBlock,
      @NonNull LinearLayout repeatInnerSettings, @NonNull MaterialSwitch switchEnableLongPress,
      @NonNull MaterialSwitch switchHoldMode, @NonNull MaterialSwitch switchLongPressMode,
      @NonNull MaterialSwitch switchRepeatMode, @NonNull MaterialSwitch switchToastBold,
      @NonNull LinearLayout toastConfigBlock, @NonNull MaterialTextView tvActionType,
      @NonNull MaterialTextView tvCombinationKeys, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvHeaderTitle, @NonNull MaterialTextView tvKey,
      @NonNull MaterialTextView tvStopCondition, @NonNull MaterialTextView tvToastBgColor,
      @NonNull MaterialTextView tvToastTextColor) {
    // Plain field assignments with no side effects; their order does not matter.
    this.rootView = rootView;
    this.actionDelayBlock = actionDelayBlock;
    this.btnDeleteAction = btnDeleteAction;
    this.btnToggleCollapse = btnToggleCollapse;
    this.cardActionType = cardActionType;
    this.cardCombinationKeys = cardCombinationKeys;
    this.cardKey = cardKey;
    this.cardStopCondition = cardStopCondition;
    this.cardToastBgColor = cardToastBgColor;
    this.cardToastTextColor = cardToastTextColor;
    this.charDelayBlock = charDelayBlock;
    this.collapseContainer = collapseContainer;
    this.editSection = editSection;
    this.etActionDelay = etActionDelay;
    this.etCharDelay = etCharDelay;
    this.etKeyHoldDuration = etKeyHoldDuration;
    this.etLongPressTriggerTime = etLongPressTriggerTime;
    this.etLoopCount = etLoopCount;
    this.etMappedInput = etMappedInput;
    this.etMaxRepeatCount = etMaxRepeatCount;
    this.etRepeatInterval = etRepeatInterval;
    this.etRepeatTimeWindow = etRepeatTimeWindow;
    this.etToastDuration = etToastDuration;
    this.etToastFontSize = etToastFontSize;
    this.headerRow = headerRow;
    this.holdConfigBlock = holdConfigBlock;
    this.keyHoldDurationBlock = keyHoldDurationBlock;
    this.layoutMappedInput = layoutMappedInput;
    this.longPressConfigBlock = longPressConfigBlock;
    this.longPressInnerSettings = longPressInnerSettings;
    this.longPressTriggerBlock = longPressTriggerBlock;
    this.repeatConfigBlock = repeatConfigBlock;
    this.repeatInnerSettings = repeatInnerSettings;
    this.switchEnableLongPress = switchEnableLongPress;
    this.switchHoldMode = switchHoldMode;
    this.switchLongPressMode = switchLongPressMode;
    this.switchRepeatMode = switchRepeatMode;
    this.switchToastBold = switchToastBold;
    this.toastConfigBlock = toastConfigBlock;
    this.tvActionType = tvActionType;
    this.tvCombinationKeys = tvCombinationKeys;
    this.tvDescription = tvDescription;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvKey = tvKey;
    this.tvStopCondition = tvStopCondition;
    this.tvToastBgColor = tvToastBgColor;
    this.tvToastTextColor = tvToastTextColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; no view is created or looked up here.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. With a null parent, LayoutInflater ignores
   * the layout_* attributes on the root element. The caller then supplies layout params when
   * adding the root to a container.
   */
  @NonNull
  public static ItemVisualEditorEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item layout and binds it in one step. Passing a parent lets the inflater build
   * layout params from the root element's layout_* attributes even when attachToParent is false.
   * That matters when the item will be added to the parent later, for example by a list container.
   */
  @NonNull
  public static ItemVisualEditorEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With
    // attachToRoot true, LayoutInflater returns the parent rather than the inflated root, and bind
    // would then search the parent, not the item. Attaching by hand afterwards keeps root pointing
    // at the item itself.
    View root = inflater.inflate(R.layout.item_visual_editor_event, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. When it is false, the parent only serves as the source of layout params and may be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the inflated tree surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree, such as a recycled item view, without inflating anything.
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException. Each
   * required id must resolve to a view of the expected type somewhere below the root, or bind
   * throws.
   */
  @NonNull
  public static ItemVisualEditorEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error message after the block reads it.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks out to the error path; only
    // falling through every check reaches the return inside.
    missingId: {
      // Every lookup first stores its id and then searches for it; that order is what makes the
      // error report name the right view. ViewBindings.findChildViewById returns null when nothing
      // under rootView has the id. The result is assigned to a typed local, so a view of a
      // different class with this id throws ClassCastException here rather than returning null.
      id = R.id.actionDelayBlock;
      TextInputLayout actionDelayBlock = ViewBindings.findChildViewById(rootView, id);
      if (actionDelayBlock == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure. If both btnDeleteAction and
      // cardKey were missing, only btnDeleteAction would be reported.
      id = R.id.btnDeleteAction;
      Button btnDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAction == null) {
        break missingId;
      }

      id = R.id.btnToggleCollapse;
      Button btnToggleCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCollapse == null) {
        break missingId;
      }

      id = R.id.cardActionType;
      MaterialCardView cardActionType = ViewBindings.findChildViewById(rootView, id);
      if (cardActionType == null) {
        break missingId;
      }

      id = R.id.cardCombinationKeys;
      MaterialCardView cardCombinationKeys = ViewBindings.findChildViewById(rootView, id);
      if (cardCombinationKeys == null) {
        break missingId;
      }

      id = R.id.cardKey;
      MaterialCardView cardKey = ViewBindings.findChildViewById(rootView, id);
      if (cardKey == null) {
        break missingId;
      }

      id = R.id.cardStopCondition;
      MaterialCardView cardStopCondition = ViewBindings.findChildViewById(rootView, id);
      if (cardStopCondition == null) {
        break missingId;
      }

      id = R.id.cardToastBgColor;
      MaterialCardView cardToastBgColor = ViewBindings.findChildViewById(rootView, id);
      if (cardToastBgColor == null) {
        break missingId;
      }

      id = R.id.cardToastTextColor;
      MaterialCardView cardToastTextColor = ViewBindings.findChildViewById(rootView, id);
      if (cardToastTextColor == null) {
        break missingId;
      }

      id = R.id.charDelayBlock;
      TextInputLayout charDelayBlock = ViewBindings.findChildViewById(rootView, id);
      if (charDelayBlock == null) {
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

      // The TextInputEditText views are looked up directly by their own ids, not reached through
      // the TextInputLayout wrappers bound above. Each edit field therefore needs its own id in
      // the layout.
      id = R.id.etActionDelay;
      TextInputEditText etActionDelay = ViewBindings.findChildViewById(rootView, id);
      if (etActionDelay == null) {
        break missingId;
      }

      id = R.id.etCharDelay;
      TextInputEditText etCharDelay = ViewBindings.findChildViewById(rootView, id);
      if (etCharDelay == null) {
        break missingId;
      }

      id = R.id.etKeyHoldDuration;
      TextInputEditText etKeyHoldDuration = ViewBindings.findChildViewById(rootView, id);
      if (etKeyHoldDuration == null) {
        break missingId;
      }

      id = R.id.etLongPressTriggerTime;
      TextInputEditText etLongPressTriggerTime = ViewBindings.findChildViewById(rootView, id);
      if (etLongPressTriggerTime == null) {
        break missingId;
      }

      id = R.id.etLoopCount;
      TextInputEditText etLoopCount = ViewBindings.findChildViewById(rootView, id);
      if (etLoopCount == null) {
        break missingId;
      }

      id = R.id.etMappedInput;
      TextInputEditText etMappedInput = ViewBindings.findChildViewById(rootView, id);
      if (etMappedInput == null) {
        break missingId;
      }

      id = R.id.etMaxRepeatCount;
      TextInputEditText etMaxRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (etMaxRepeatCount == null) {
        break missingId;
      }

      id = R.id.etRepeatInterval;
      TextInputEditText etRepeatInterval = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatInterval == null) {
        break missingId;
      }

      id = R.id.etRepeatTimeWindow;
      TextInputEditText etRepeatTimeWindow = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatTimeWindow == null) {
        break missingId;
      }

      id = R.id.etToastDuration;
      TextInputEditText etToastDuration = ViewBindings.findChildViewById(rootView, id);
      if (etToastDuration == null) {
        break missingId;
      }

      id = R.id.etToastFontSize;
      TextInputEditText etToastFontSize = ViewBindings.findChildViewById(rootView, id);
      if (etToastFontSize == null) {
        break missingId;
      }

      id = R.id.headerRow;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.holdConfigBlock;
      MaterialCardView holdConfigBlock = ViewBindings.findChildViewById(rootView, id);
      if (holdConfigBlock == null) {
        break missingId;
      }

      id = R.id.keyHoldDurationBlock;
      TextInputLayout keyHoldDurationBlock = ViewBindings.findChildViewById(rootView, id);
      if (keyHoldDurationBlock == null) {
        break missingId;
      }

      // The layout id keeps its underscores, while the local variable and field use the camelCase
      // name layoutMappedInput.
      id = R.id.layout_mapped_input;
      TextInputLayout layoutMappedInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutMappedInput == null) {
        break missingId;
      }

      id = R.id.longPressConfigBlock;
      MaterialCardView longPressConfigBlock = ViewBindings.findChildViewById(rootView, id);
      if (longPressConfigBlock == null) {
        break missingId;
      }

      id = R.id.longPressInnerSettings;
      LinearLayout longPressInnerSettings = ViewBindings.findChildViewById(rootView, id);
      if (longPressInnerSettings == null) {
        break missingId;
      }

      id = R.id.longPressTriggerBlock;
      TextInputLayout longPressTriggerBlock = ViewBindings.findChildViewById(rootView, id);
      if (longPressTriggerBlock == null) {
        break missingId;
      }

      id = R.id.repeatConfigBlock;
      MaterialCardView repeatConfigBlock = ViewBindings.findChildViewById(rootView, id);
      if (repeatConfigBlock == null) {
        break missingId;
      }

      id = R.id.repeatInnerSettings;
      LinearLayout repeatInnerSettings = ViewBindings.findChildViewById(rootView, id);
      if (repeatInnerSettings == null) {
        break missingId;
      }

      id = R.id.switchEnableLongPress;
      MaterialSwitch switchEnableLongPress = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableLongPress == null) {
        break missingId;
      }

      id = R.id.switchHoldMode;
      MaterialSwitch switchHoldMode = ViewBindings.findChildViewById(rootView, id);
      if (switchHoldMode == null) {
        break missingId;
      }

      id = R.id.switchLongPressMode;
      MaterialSwitch switchLongPressMode = ViewBindings.findChildViewById(rootView, id);
      if (switchLongPressMode == null) {
        break missingId;
      }

      id = R.id.switchRepeatMode;
      MaterialSwitch switchRepeatMode = ViewBindings.findChildViewById(rootView, id);
      if (switchRepeatMode == null) {
        break missingId;
      }

      id = R.id.switchToastBold;
      MaterialSwitch switchToastBold = ViewBindings.findChildViewById(rootView, id);
      if (switchToastBold == null) {
        break missingId;
      }

      // toastConfigBlock is bound as a LinearLayout while the hold, repeat and long-press blocks
      // are MaterialCardView. The view class in the layout must match each declared type.
      id = R.id.toastConfigBlock;
      LinearLayout toastConfigBlock = ViewBindings.findChildViewById(rootView, id);
      if (toastConfigBlock == null) {
        break missingId;
      }

      id = R.id.tvActionType;
      MaterialTextView tvActionType = ViewBindings.findChildViewById(rootView, id);
      if (tvActionType == null) {
        break missingId;
      }

      id = R.id.tvCombinationKeys;
      MaterialTextView tvCombinationKeys = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinationKeys == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      MaterialTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvKey;
      MaterialTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvStopCondition;
      MaterialTextView tvStopCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvStopCondition == null) {
        break missingId;
      }

      id = R.id.tvToastBgColor;
      MaterialTextView tvToastBgColor = ViewBindings.findChildViewById(rootView, id);
      if (tvToastBgColor == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required child was found under this
      // root.
      id = R.id.tvToastTextColor;
      MaterialTextView tvToastTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvToastTextColor == null) {
        break missingId;
      }

      // The root is cast only after all children were found. A missing child is therefore reported
      // as a missing id even when the root is also of the wrong class.
      return new ItemVisualEditorEventBinding((ConstraintLayout) rootView, actionDelayBlock,
          btnDeleteAction, btnToggleCollapse, cardActionType, cardCombinationKeys, cardKey,
          cardStopCondition, cardToastBgColor, cardToastTextColor, charDelayBlock,
          collapseContainer, editSection, etActionDelay, etCharDelay, etKeyHoldDuration,
          etLongPressTriggerTime, etLoopCount, etMappedInput, etMaxRepeatCount, etRepeatInterval,
          etRepeatTimeWindow, etToastDuration, etToastFontSize, headerRow, holdConfigBlock,
          keyHoldDurationBlock, layoutMappedInput, longPressConfigBlock, longPressInnerSettings,
          longPressTriggerBlock, repeatConfigBlock, repeatInnerSettings, switchEnableLongPress,
          switchHoldMode, switchLongPressMode, switchRepeatMode, switchToastBold, toastConfigBlock,
          tvActionType, tvCombinationKeys, tvDescription, tvHeaderTitle, tvKey, tvStopCondition,
          tvToastBgColor, tvToastTextColor);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // turns it into its full package:type/entry name, which makes the message readable instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved resource name appended. Both inflate
    // overloads let this propagate unchanged to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
