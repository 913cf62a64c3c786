/*
 * Row holder for the visual action editor. It keeps the row binding, the owning ActionEventAdapter
 * that EditFieldWatcher calls to report edits, an expansion flag and slots for per-field watchers.
 * Two helpers turn an ActionType into a display label and show or hide the long-press trigger
 * block from a model.
 */
package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionModel;
import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.databinding.ItemVisualEditorEventBinding;

public final class VisualEventViewHolder extends RecyclerView.ViewHolder {
    public final ItemVisualEditorEventBinding binding;
    public final ActionEventAdapter owner;
    public boolean expanded = false;
    public app.ui3.EditFieldWatcher titleWatcher;
    public app.ui3.EditFieldWatcher countWatcher;
    public app.ui3.EditFieldWatcher idWatcher;
    public app.ui3.EditFieldWatcher timeWatcher;
    public app.ui3.EditFieldWatcher valueWatcher;
    public app.ui3.EditFieldWatcher dateWatcher;
    public app.ui3.EditFieldWatcher integerWatcher;
    public app.ui3.EditFieldWatcher doubleWatcher;
    public app.ui3.EditFieldWatcher longWatcher;
    public app.ui3.EditFieldWatcher textWatcher;
    public app.ui3.EditFieldWatcher enabledWatcher;

    public VisualEventViewHolder(ActionEventAdapter owner, ItemVisualEditorEventBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }

    // Labels are chosen by the enum's declaration order
    public static String actionTypeLabel(ActionType type) {
        // Null gets a fixed label. Ordinals above 3 fall back to the constant's name(), so any
        // constant beyond those mapped still shows text instead of failing.
        if (type == null) return "未知";
        switch (type.ordinal()) {
            case 0: return "按键输入";
            case 1: return "组合键输入";
            case 2: return "文本输入";
            case 3: return "悬浮提示";
            default: return type.name();
        }
    }

    public void updateLongPressBlock(ActionModel a) {
        // The null check runs before enabled is read, so a missing holdSettings hides the block
        // instead of throwing. GONE also frees the block's layout space.
        boolean show = a.longPress && a.holdSettings != null && a.holdSettings.enabled;
        binding.longPressTriggerBlock.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
