/*
 * Each click builds a new dialog on the adapter's activity, choosing the picker by field. List
 * pickers pass their choices to dedicated listeners. The colour picker instead writes the chosen
 * colour itself, then marks the editor changed and redraws this row. The action object is changed
 * in place, so the row and the editor share its state.
 */
package app.ui3;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.action.ActionModel;
import app.ui2.DialogClickListener;
import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.config.KeyMapping;
import io.elmelix.mio.config.StopRepeatingCondition;

/**
 * The pickers of an event action's card; field tells them apart: 0 the action type, 1 the key,
 * 2 the combination keys, 3 and 4 the toast's text and background colour, 5 the condition that
 * stops repeating. Each choice is written into the action by the dialog's own listener.
 */
public final class ActionEditClickListener implements View.OnClickListener {
    public final VisualEventViewHolder holder;
    public final ActionModel action;
    public final int position;
    public final int field;

    public ActionEditClickListener(VisualEventViewHolder holder, ActionModel action, int position, int field) {
        this.holder = holder;
        this.action = action;
        this.position = position;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        // The adapter supplies the dialog's context and receives the change notifications.
        ActionEventAdapter adapter = holder.owner;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adapter.activity);
        switch (field) {
            case 0: {
                ActionType[] types = ActionType.values();
                String[] names = new String[types.length];
                // Names come from name() in enum order, so row i stands for types[i].
                for (int i = 0; i < types.length; i++) names[i] = types[i].name();
                builder.setTitle("动作类型").setItems(names, new OptionClickListener(adapter, names, action, 0)).show();
                return;
            }
            case 1: {
                String[] keys = KeyMapping.getAllKeyNames();
                // This call passes the action before the key names, the reverse of the type
                // picker, and the argument order selects which constructor is used.
                builder.setTitle("选择按键").setItems(keys, new OptionClickListener(adapter, action, keys, 0)).show();
                return;
            }
            case 2: {
                String[] keys = KeyMapping.getAllKeyNames();
                boolean[] checked = new boolean[keys.length];
                // A key starts checked only if modifiers is non-null and contains its name; a null
                // set leaves every key unchecked.
                for (int i = 0; i < keys.length; i++) checked[i] = action.modifiers != null && action.modifiers.contains(keys[i]);
                // The toggle listener and the OK listener get the same checked array, so OK reads
                // the toggles made in the dialog.
                builder.setTitle("选择组合键").setMultiChoiceItems(keys, checked, new CheckedItemsListener(checked))
                        .setPositiveButton("确定", new SelectedItemsListener(adapter, keys, checked, action, 0))
                        .setNegativeButton("取消", null).show();
                return;
            }
            case 3:
            case 4: {
                // Runs before toastStyle is read below.
                ActionEventAdapter.ensureToastConfig(adapter, action);
                boolean text = field == 3;
                ActionEventAdapter.showColorPicker(adapter, text ? "文字颜色" : "背景颜色",
                        text ? action.toastStyle.maxValue : action.toastStyle.stepValue, color -> {
                            // Text colour goes to maxValue and background to stepValue; the field
                            // flag captured above decides which one.
                            if (text) action.toastStyle.maxValue = color; else action.toastStyle.stepValue = color;
                            adapter.notifyEditorChanged();
                            // Only this row is redrawn, after the editor is marked as changed.
                            adapter.notifyItemChanged(position);
                        });
                return;
            }
            default: {
                StopRepeatingCondition[] conditions = StopRepeatingCondition.values();
                // These four labels are fixed strings rather than built from the enum, so adding
                // or reordering conditions does not change what is shown.
                String[] labels = {"松开触发时停止", "触发点击时停止", "达到上限时停止", "跟随触发状态"};
                builder.setTitle("停止条件").setItems(labels,
                        new DialogClickListener(adapter, action, conditions, 0)).show();
            }
        }
    }
}
