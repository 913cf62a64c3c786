/*
 * Saves the checked options of a multi-choice dialog as the target action's modifiers. The earlier
 * list is replaced, and the adapter is refreshed.
 */
package app.ui3;

import android.content.DialogInterface;

import app.action.ActionModel;

import java.util.ArrayList;

public final class SelectedItemsListener implements DialogInterface.OnClickListener {
    public final ActionEventAdapter adapter;
    public final ActionModel target;
    public final boolean[] checked;
    public final String[] options;

    public SelectedItemsListener(ActionEventAdapter adapter, String[] options, boolean[] checked, ActionModel target, int k) {
        this.adapter = adapter;
        this.options = options;
        this.checked = checked;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        var these = this.adapter; 
        var modifiers = new ArrayList<String>();
        // `which` is ignored; the options are scanned in order, so `checked` needs at least as
        // many entries. Unchecking all gives an empty list, not null.
        for (int i = 0; i < options.length; i++) {
            if (checked[i]) {
                modifiers.add(options[i]);
            }
        }
        target.modifiers = modifiers;
        these.notifyEditorChanged();
        these.notifyDataSetChanged();
    }

}
