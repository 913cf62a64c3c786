package app.ui3;

import android.view.View;
import android.widget.CompoundButton;

import app.action.ActionModel;

/**
 * The switches of an event action's card; kind tells them apart: 0 repeat mode, 1 hold mode,
 * 2 long-press mode, 3 long press enabled, 4 bold toast text. Each writes its flag into the action
 * and shows or hides the settings that depend on it.
 */
public final class ModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VisualEventViewHolder holder;
    public final ActionModel action;
    public final int position;
    public final int kind;

    public ModeToggleListener(VisualEventViewHolder holder, ActionModel action, int position, int kind) {
        this.holder = holder;
        this.action = action;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                action.background = checked;
                holder.binding.repeatInnerSettings.setVisibility(checked ? View.VISIBLE : View.GONE);
                break;
            case 1:
                action.hold = checked;
                break;
            case 2:
                action.longPress = checked;
                holder.binding.longPressInnerSettings.setVisibility(checked ? View.VISIBLE : View.GONE);
                holder.updateLongPressBlock(action);
                break;
            case 3:
                action.holdSettings.enabled = checked;
                holder.updateLongPressBlock(action);
                break;
            default:
                action.toastStyle.enabledFlag = checked;
                break;
        }
        holder.owner.notifyEditorChanged();
    }
}
