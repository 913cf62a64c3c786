/*
 * Handles a click in a dialog for one of three screens, selected by mode. Mode 0 applies a section
 * chosen from parallel id and name arrays to CreatePostActivity. Mode 1 reads two EditTexts and
 * appends a new Trigger to VisualEditorActivity's list. The remaining mode stores the chosen
 * StopRepeatingCondition on an action and refreshes ActionEventAdapter. valueA and valueB hold
 * whatever each mode needs, so their runtime types depend on mode.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.action.ActionModel;
import app.action.Trigger;
import app.ui3.ActionEventAdapter;

import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.config.StopRepeatingCondition;

import java.util.UUID;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object valueA;
    public final Object valueB;
    public final Object owner;
    public final int mode;

    /**
     * The mode must match the arguments: mode 0 expects an int[] and a String[], and mode 1
     * expects two EditTexts.
     */
    public DialogClickListener(AppCompatActivity activity, Object valueA, Object valueB, int i) {
        this.mode = i;
        this.owner = activity;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public DialogClickListener(ActionEventAdapter adapter, ActionModel action, StopRepeatingCondition[] conditions, int i) {
        // The mode is fixed to 2 and the int argument is not stored, so this constructor always
        // leads to the adapter branch.
        this.mode = 2;
        this.owner = adapter;
        this.valueA = action;
        this.valueB = conditions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object valueA = this.valueA;
        Object valueB = this.valueB;
        Object owner = this.owner;

        switch (mode) {
            case 0:
                CreatePostActivity activity = (CreatePostActivity) owner;
                // which is the index of the tapped item and is used on both arrays, so the arrays
                // must line up. For example, tapping the third row takes ids[2] and names[2].
                activity.sectionId = ((int[]) valueA)[which];
                activity.sectionName = ((String[]) valueB)[which];
                activity.showSection();
                dialog.dismiss();
                return;
            case 1:
                VisualEditorActivity activity2 = (VisualEditorActivity) owner;
                String appName = ((EditText) valueA).getText().toString().trim();
                String identifier = ((EditText) valueB).getText().toString().trim();
                
                // A blank identifier is replaced by the first 8 characters of a random UUID
                // string. These are always hex digits, because the UUID's first dash comes after 8
                // characters.
                String id = identifier.isEmpty() ? UUID.randomUUID().toString().substring(0, 8) : identifier;
                Trigger entry = new Trigger();
                // A blank app name falls back to a fixed default label, so the new entry is never
                // nameless.
                entry.appName = appName.isEmpty() ? "新活动" : appName;
                entry.packageName = id;
                entry.label = "";
                
                activity2.configEntries.add(entry);
                // The new entry sits at index size - 1. Notifying just that insert lets the
                // adapter add one row; the list then scrolls to it and the screen is marked as
                // having unsaved changes.
                activity2.configAdapter.notifyItemInserted(activity2.configEntries.size() - 1);
                activity2.binding.recyclerView.scrollToPosition(activity2.configEntries.size() - 1);
                activity2.hasUnsavedChanges = true;
                return;
            default:
                ActionEventAdapter adapter = (ActionEventAdapter) owner;
                ActionModel action = (ActionModel) valueA;
                ActionEventAdapter.ensureRepeatConfig(action);
                // which indexes the conditions array, and the chosen element is stored on the
                // action's timing.
                action.timing.stopRepeatingConditions = ((StopRepeatingCondition[]) valueB)[which];
                adapter.notifyEditorChanged();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                return;
        }
    }
}
