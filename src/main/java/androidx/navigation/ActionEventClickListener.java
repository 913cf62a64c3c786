package androidx.navigation;

import android.view.View;

import app.action.ActionModel;
import app.ui3.VisualEventViewHolder;

import java.util.function.Consumer;

/**
 * Click listener of the visual event editor: a colour swatch passes its colour to the picker's
 * callback; an action card's delete button removes that action.
 */
public final class ActionEventClickListener implements View.OnClickListener {
    public final Consumer<Integer> onColorSelected;
    public final int color;
    public final VisualEventViewHolder holder;
    public final ActionModel action;

    public ActionEventClickListener(Consumer<Integer> onColorSelected, int color) {
        this.onColorSelected = onColorSelected;
        this.color = color;
        this.holder = null;
        this.action = null;
    }

    public ActionEventClickListener(VisualEventViewHolder holder, int position, ActionModel action) {
        this.onColorSelected = null;
        this.color = 0;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (holder == null) {
            onColorSelected.accept(color);
            return;
        }
        int index = holder.owner.items.indexOf(action);
        if (index >= 0) {
            holder.owner.items.remove(index);
            holder.owner.notifyItemRemoved(index);
            holder.owner.notifyEditorChanged();
        }
    }
}
