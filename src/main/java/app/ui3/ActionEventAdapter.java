/*
 * Binds each ActionModel of a shared list into an expandable editor card and shows only the blocks
 * that suit the action's type. Edits flow back through per-field text watchers and switch
 * listeners. Each bind first detaches the listeners a recycled holder still carries. It then fills
 * the views from the model, creating missing toast, repeat and hold settings on the way. Only
 * after that does it attach fresh listeners built with the action and its position. Static helpers
 * parse numbers leniently, format colors and show a fixed swatch palette. notifyEditorChanged
 * marks the host editor as having unsaved changes when a host is set.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.ActionEventClickListener;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.action.ActionModel;
import app.action.DelayConfig;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.DialogClickListener;
import app.ui.callbacks.PluginManager;
import app.condition.ConditionBox;
import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.config.StopRepeatingCondition;
import io.elmelix.mio.databinding.ItemVisualEditorEventBinding;
import app.settings.LongPressSettings;

import java.util.ArrayList;

public final class ActionEventAdapter extends RecyclerView.Adapter<VisualEventViewHolder> {
	/**
	 * Read only by notifyEditorChanged; it may stay null, and then no change is flagged.
	 */
	public PluginManager host;
	public final Activity activity;
	/**
	 * The adapter keeps this list as given, so changes to it show up only when the RecyclerView is
	 * notified.
	 */
	public final ArrayList<ActionModel> items;

	public ActionEventAdapter(Activity activity, ArrayList<ActionModel> items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Builds one round swatch per palette color and marks the current color with a white ring.
	 * Each swatch click goes to an ActionEventClickListener holding the callback and that color.
	 * The negative button hands the same callback to a DialogClickListener with code 5.
	 */
	public static void showColorPicker(
			ActionEventAdapter adapter, String title, Integer currentColor, java.util.function.Consumer<Integer> onColorSelected) {
		// Fixed palette shown as a 5-column grid of round swatches
		int[] colors = {
			0xFF000000,
			0xFFFFFFFF,
			0xFFF44336,
			0xFFE91E63,
			0xFF9C27B0,
			0xFF673AB7,
			0xFF3F51B5,
			0xFF2196F3,
			0xFF03A9F4,
			0xFF00BCD4,
			0xFF009688,
			0xFF4CAF50,
			0xFF8BC34A,
			0xFFFFEB3B,
			0xFFFF9800,
			0xFFFF5722,
			0xFF795548,
			0xFF607D8B,
			0xFF37474F,
			0xFFB0BEC5
		};
		Context context = adapter.activity;
		android.widget.GridLayout gridLayout = new android.widget.GridLayout(context);
		gridLayout.setColumnCount(5);
		// Despite its name, this value is the swatch size and serves as both the width and the
		// height of each swatch.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
		int spacing = context.getResources().getDimensionPixelSize(R.dimen.color_swatch_spacing);
		for (int color : colors) {
			View colorView = new View(context);
			// The Integer is unboxed for the comparison. A null currentColor marks no swatch, and
			// 0xFFF44336 would ring the third one.
			boolean isSelected = currentColor != null && currentColor == color;
			android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
			drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
			drawable.setColor(color);
			if (isSelected) {
				drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.color_swatch_stroke), 0xFFFFFFFF);
			}
			colorView.setBackground(drawable);
			android.widget.GridLayout.LayoutParams params = new android.widget.GridLayout.LayoutParams();
			params.width = padding;
			params.height = padding;
			params.setMargins(spacing, spacing, spacing, spacing);
			gridLayout.addView(colorView, params);
			colorView.setOnClickListener(new ActionEventClickListener(onColorSelected, color));
		}

		new MaterialAlertDialogBuilder(context)
				.setTitle(title)
				.setView(gridLayout)
				.setNegativeButton("清除设置", new DialogClickListener(5, onColorSelected))
				.show();
	}

	/**
	 * Trims and parses the text. Empty, non-numeric or out-of-range text such as "3000000000"
	 * gives 0, while " 12 " gives 12. The text itself must not be null, because trim is called
	 * before the try can catch anything.
	 */
	public static int parseIntOrZero(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Null means no custom color and shows "默认". Any other value prints as eight uppercase hex
	 * digits, so 0xFFF44336 becomes "#FFF44336" and the negative int 0xFF000000 becomes
	 * "#FF000000".
	 */
	public static String formatColor(Integer color) {
		if (color == null) {
			return "默认";
		}
		return String.format("#%08X", color);
	}

	/**
	 * Same lenient rule as parseIntOrZero but for long values: blank or bad text gives 0L, and
	 * null input is not allowed.
	 */
	public static long parseLongOrZero(String input) {
		try {
			return Long.parseLong(input.trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/**
	 * The toast fields of onBindViewHolder read toastStyle directly, so it must be created here
	 * before they are bound.
	 */
	public static void ensureToastConfig(ActionEventAdapter adapter, ActionModel action) {
		if (action.toastStyle == null) {
			action.toastStyle = new DelayConfig();
		}
	}

	/**
	 * Called on every bind, so even actions that hide the repeat block get an empty ConditionBox
	 * written into the model.
	 */
	public static void ensureRepeatConfig(ActionModel action) {
		if (action.timing == null) {
			action.timing = new ConditionBox();
		}
	}

	@Override
	public int getItemCount() {
		// A null list is shown as empty instead of throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(VisualEventViewHolder holder, int position) {
		ActionModel action = items.get(position);
		// Holders are recycled across positions. The old watchers and switch listeners still point
		// at the previous action, so they are removed before any setText or setChecked; otherwise
		// filling the views would write into the wrong model.
		if (holder.textWatcher != null) {
			holder.binding.etRepeatInterval.removeTextChangedListener(holder.textWatcher);
		}
		if (holder.titleWatcher != null) {
			holder.binding.etMaxRepeatCount.removeTextChangedListener(holder.titleWatcher);
		}
		if (holder.valueWatcher != null) {
			holder.binding.etRepeatTimeWindow.removeTextChangedListener(holder.valueWatcher);
		}
		if (holder.enabledWatcher != null) {
			holder.binding.etMappedInput.removeTextChangedListener(holder.enabledWatcher);
		}
		if (holder.doubleWatcher != null) {
			holder.binding.etLongPressTriggerTime.removeTextChangedListener(holder.doubleWatcher);
		}
		if (holder.longWatcher != null) {
			holder.binding.etActionDelay.removeTextChangedListener(holder.longWatcher);
		}
		if (holder.dateWatcher != null) {
			holder.binding.etCharDelay.removeTextChangedListener(holder.dateWatcher);
		}
		if (holder.timeWatcher != null) {
			holder.binding.etLoopCount.removeTextChangedListener(holder.timeWatcher);
		}
		if (holder.countWatcher != null) {
			holder.binding.etKeyHoldDuration.removeTextChangedListener(holder.countWatcher);
		}
		if (holder.integerWatcher != null) {
			holder.binding.etToastDuration.removeTextChangedListener(holder.integerWatcher);
		}
		if (holder.idWatcher != null) {
			holder.binding.etToastFontSize.removeTextChangedListener(holder.idWatcher);
		}
		holder.binding.switchToastBold.setOnCheckedChangeListener(null);
		holder.binding.switchRepeatMode.setOnCheckedChangeListener(null);
		holder.binding.switchHoldMode.setOnCheckedChangeListener(null);
		holder.binding.switchLongPressMode.setOnCheckedChangeListener(null);
		holder.binding.switchEnableLongPress.setOnCheckedChangeListener(null);

		// A null type is shown as INPUT_KEY for headers and visibility. The description below
		// checks action.type itself, so a null type adds no type label there.
		ActionType type = action.type == null ? ActionType.INPUT_KEY : action.type;
		boolean isKeyboardAction = (type == ActionType.INPUT_KEY || type == ActionType.INPUT_KEY_GROUP);
		boolean needsCombinationKeys = (type == ActionType.INPUT_KEY_GROUP);
		boolean hasTextInput = (type == ActionType.INPUT_TEXT);
		boolean isToastAction = (type == ActionType.TOAST);
		holder.binding.tvHeaderTitle.setText(VisualEventViewHolder.actionTypeLabel(type));
		StringBuilder description = new StringBuilder();
		if (action.type != null) {
			description.append(VisualEventViewHolder.actionTypeLabel(action.type));
		}
		if ((action.type == ActionType.INPUT_KEY || action.type == ActionType.INPUT_KEY_GROUP)
				&& action.key != null
				&& !action.key.isEmpty()) {
			description.append(" | ").append(action.key);
		}
		if (action.text != null && !action.text.isEmpty()) {
			description.append(" | \"").append(action.text).append("\"");
		}
		if (action.background) {
			description.append(" | 重复");
		}
		if (action.hold) {
			description.append(" | 按住");
		}
		if (action.longPress) {
			description.append(" | 长按");
		}
		// A loop count of 0 or 1 means a single run, so it is left out of the summary.
		if (action.repeatCount != null && action.repeatCount > 1) {
			description.append(" | 循环").append(action.repeatCount).append("次");
		}
		// Example: an INPUT_KEY action with key "A" and hold set gives its label followed by " | A
		// | 按住". An action with no type, text or flags shows "空动作".
		holder.binding.tvDescription.setText(description.length() > 0 ? description.toString() : "空动作");
		holder.binding.tvActionType.setText(type.name());
		// Each card gets its own ActionEditClickListener code (0 to 5), bound to this holder,
		// action and position.
		holder.binding.cardActionType.setOnClickListener(new ActionEditClickListener(holder, action, position, 0));
		if (isKeyboardAction) {
			holder.binding.tvKey.setText(action.key != null ? action.key : "点击选择按键");
			holder.binding.cardKey.setOnClickListener(new ActionEditClickListener(holder, action, position, 1));
			holder.binding.cardKey.setVisibility(View.VISIBLE);
		} else {
			holder.binding.cardKey.setVisibility(View.GONE);
		}
		if (needsCombinationKeys) {
			holder.binding.tvCombinationKeys.setText(
					action.modifiers == null || action.modifiers.isEmpty() ? "点击选择组合键" : String.join(", ", action.modifiers));
			holder.binding.cardCombinationKeys.setOnClickListener(new ActionEditClickListener(holder, action, position, 2));
			holder.binding.cardCombinationKeys.setVisibility(View.VISIBLE);
		} else {
			holder.binding.cardCombinationKeys.setVisibility(View.GONE);
		}
		// Text input and toast actions share one text field and differ only in the hint. The
		// watcher is added only in this branch, so other types leave the field without a listener.
		if (hasTextInput || isToastAction) {
			holder.binding.layoutMappedInput.setHint(isToastAction ? "提示内容" : "映射输入内容");
			holder.binding.etMappedInput.setText(action.text != null ? action.text : "");
			holder.binding.layoutMappedInput.setVisibility(View.VISIBLE);
			holder.enabledWatcher = new EditFieldWatcher(holder, action, position, 2);
			holder.binding.etMappedInput.addTextChangedListener(holder.enabledWatcher);
		} else {
			holder.binding.layoutMappedInput.setVisibility(View.GONE);
		}
		holder.binding.toastConfigBlock.setVisibility(isToastAction ? View.VISIBLE : View.GONE);
		// The DelayConfig fields hold the toast settings: defaultValue is the duration, minValue
		// the font size, maxValue the text color, stepValue the background color and enabledFlag
		// the bold switch.
		if (isToastAction) {
			ActionEventAdapter.ensureToastConfig(holder.owner, action);
			holder.binding.etToastDuration.setText(
					action.toastStyle.defaultValue != null ? String.valueOf(action.toastStyle.defaultValue) : "");
			holder.binding.etToastFontSize.setText(action.toastStyle.minValue != null ? String.valueOf(action.toastStyle.minValue) : "");
			holder.binding.tvToastTextColor.setText(ActionEventAdapter.formatColor(action.toastStyle.maxValue));
			holder.binding.tvToastBgColor.setText(ActionEventAdapter.formatColor(action.toastStyle.stepValue));
			holder.binding.switchToastBold.setChecked(action.toastStyle.enabledFlag != null && action.toastStyle.enabledFlag);
			holder.binding.cardToastTextColor.setOnClickListener(new ActionEditClickListener(holder, action, position, 3));
			holder.binding.cardToastBgColor.setOnClickListener(new ActionEditClickListener(holder, action, position, 4));
			holder.binding.switchToastBold.setOnCheckedChangeListener(new ModeToggleListener(holder, action, position, 4));
			holder.integerWatcher = new EditFieldWatcher(holder, action, position, 3);
			holder.binding.etToastDuration.addTextChangedListener(holder.integerWatcher);
			holder.idWatcher = new EditFieldWatcher(holder, action, position, 4);
			holder.binding.etToastFontSize.addTextChangedListener(holder.idWatcher);
		}
		// Toast actions hide the repeat, hold and long-press blocks. Character delay shows only
		// for text input, and key hold duration only for key actions.
		holder.binding.repeatConfigBlock.setVisibility(isToastAction ? View.GONE : View.VISIBLE);
		holder.binding.holdConfigBlock.setVisibility(isToastAction ? View.GONE : View.VISIBLE);
		holder.binding.longPressConfigBlock.setVisibility(isToastAction ? View.GONE : View.VISIBLE);
		holder.binding.charDelayBlock.setVisibility(hasTextInput ? View.VISIBLE : View.GONE);
		holder.binding.keyHoldDurationBlock.setVisibility(isKeyboardAction ? View.VISIBLE : View.GONE);
		holder.binding.switchRepeatMode.setChecked(action.background);
		holder.binding.repeatInnerSettings.setVisibility(action.background ? View.VISIBLE : View.GONE);
		ActionEventAdapter.ensureRepeatConfig(action);
		// The ConditionBox fields are cast to Integer when shown, so a value of another type there
		// would throw here.
		holder.binding.etRepeatInterval.setText(
				action.timing.intervalDuration != null ? String.valueOf((Integer) action.timing.intervalDuration) : "");
		holder.binding.etMaxRepeatCount.setText(
				action.timing.numberOfRepetitions != null ? String.valueOf((Integer) action.timing.numberOfRepetitions) : "");
		holder.binding.etRepeatTimeWindow.setText(
				action.timing.repeatTime != null ? String.valueOf((Integer) action.timing.repeatTime) : "");
		StopRepeatingCondition stopCondition = (StopRepeatingCondition) action.timing.stopRepeatingConditions;
		String stopConditionLabel = "未选择";
		if (stopCondition != null) {
			// The label follows the enum's ordinal. An ordinal other than 0 to 3 keeps "未选择".
			switch (stopCondition.ordinal()) {
				case 0:
					stopConditionLabel = "松开触发时停止";
					break;
				case 1:
					stopConditionLabel = "触发点击时停止";
					break;
				case 2:
					stopConditionLabel = "达到上限时停止";
					break;
				case 3:
					stopConditionLabel = "跟随触发状态";
					break;
			}
		}
		holder.binding.tvStopCondition.setText(stopConditionLabel);
		holder.binding.cardStopCondition.setOnClickListener(new ActionEditClickListener(holder, action, position, 5));
		holder.binding.switchHoldMode.setChecked(action.hold);
		holder.binding.switchLongPressMode.setChecked(action.longPress);
		// Created lazily like the other settings, because the switch and the trigger time field
		// below read holdSettings without a null check.
		if (action.holdSettings == null) {
			action.holdSettings = new LongPressSettings();
		}
		holder.binding.switchEnableLongPress.setChecked(action.holdSettings.enabled);
		holder.binding.etLongPressTriggerTime.setText(
				action.holdSettings.duration != null ? String.valueOf((Long) action.holdSettings.duration) : "");
		holder.binding.longPressInnerSettings.setVisibility(action.longPress ? View.VISIBLE : View.GONE);
		// Runs after holdSettings is known to be non-null and the long-press switches are set, so
		// the block reflects the bound action.
		holder.updateLongPressBlock(action);
		holder.binding.etActionDelay.setText(action.pauseAfter != null ? String.valueOf(action.pauseAfter) : "");
		holder.binding.etCharDelay.setText(action.charInterval != null ? String.valueOf(action.charInterval) : "");
		holder.binding.etLoopCount.setText(action.repeatCount != null ? String.valueOf(action.repeatCount) : "");
		holder.binding.etKeyHoldDuration.setText(action.duration != null ? String.valueOf(action.duration) : "");
		// From here on the listeners are attached only after every field has been filled, so
		// binding never reports itself as a user edit.
		holder.binding.switchRepeatMode.setOnCheckedChangeListener(new ModeToggleListener(holder, action, position, 0));
		holder.textWatcher = new EditFieldWatcher(holder, action, position, 5);
		holder.binding.etRepeatInterval.addTextChangedListener(holder.textWatcher);
		holder.titleWatcher = new EditFieldWatcher(holder, action, position, 6);
		holder.binding.etMaxRepeatCount.addTextChangedListener(holder.titleWatcher);
		holder.valueWatcher = new EditFieldWatcher(holder, action, position, 7);
		holder.binding.etRepeatTimeWindow.addTextChangedListener(holder.valueWatcher);
		holder.binding.switchHoldMode.setOnCheckedChangeListener(new ModeToggleListener(holder, action, position, 1));
		holder.binding.switchLongPressMode.setOnCheckedChangeListener(new ModeToggleListener(holder, action, position, 2));
		holder.binding.switchEnableLongPress.setOnCheckedChangeListener(new ModeToggleListener(holder, action, position, 3));
		// The watcher field names do not match the views they serve. The pairing is set by the
		// view each one is added to, and the code number tells the EditFieldWatcher which setting
		// to write.
		holder.doubleWatcher = new EditFieldWatcher(holder, action, position, 8);
		holder.binding.etLongPressTriggerTime.addTextChangedListener(holder.doubleWatcher);
		holder.longWatcher = new EditFieldWatcher(holder, action, position, 9);
		holder.binding.etActionDelay.addTextChangedListener(holder.longWatcher);
		holder.dateWatcher = new EditFieldWatcher(holder, action, position, 10);
		holder.binding.etCharDelay.addTextChangedListener(holder.dateWatcher);
		holder.timeWatcher = new EditFieldWatcher(holder, action, position, 0);
		holder.binding.etLoopCount.addTextChangedListener(holder.timeWatcher);
		holder.countWatcher = new EditFieldWatcher(holder, action, position, 1);
		holder.binding.etKeyHoldDuration.addTextChangedListener(holder.countWatcher);
		// The expanded state lives on the holder, not on the action, and sets both visibility and
		// arrow rotation (180° when open).
		holder.binding.collapseContainer.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
		holder.binding.btnToggleCollapse.setRotation(holder.expanded ? 180f : 0f);
		holder.binding.btnToggleCollapse.setOnClickListener(new ClickDispatcher(27, holder));
		// The delete listener captures the position as it was at bind time, together with the
		// action.
		holder.binding.btnDeleteAction.setOnClickListener(new ActionEventClickListener(holder, position, action));
	}

	@Override
	public VisualEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ItemVisualEditorEventBinding binding =
				ItemVisualEditorEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new VisualEventViewHolder(this, binding);
	}

	// Flags the hosting editor as having unsaved changes
	public final void notifyEditorChanged() {
		PluginManager manager = this.host;
		// When host is set, its target must be a VisualEditorEventActivity, or the cast throws.
		if (manager != null) {
			((VisualEditorEventActivity) manager.target).hasChanges = true;
		}
	}
}
