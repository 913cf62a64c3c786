/*
 * Acts on a dialog confirmation for one list row, with kind choosing the host screen. Kind 0
 * shares the crash log file of the chosen row, kind 1 deletes a config row in the visual editor,
 * and any other kind deletes an action row in the event editor. The activity must be of the class
 * its kind casts to, otherwise onClick throws a ClassCastException.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.bean.CrashLogEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class ItemRemoveClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final AppCompatActivity activity;

    public final int position;

    /**
     * The third argument is stored as kind, while position is the row index in the host's list.
     */
    public ItemRemoveClickListener(AppCompatActivity activity, int position, int index) {
        this.kind = index;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int pos = this.position;
        AppCompatActivity act = this.activity;
        switch (this.kind) {
            case 0:
                CrashLogActivity crashLogActivity = (CrashLogActivity) act;
                int i = CrashLogActivity.defaultFlag;
                CrashLogEntry entry = (CrashLogEntry) crashLogActivity.adapter.entries.get(pos);
                // shareLogs is handed a one-element list holding only this entry's file.
                ArrayList<File> singleList = new ArrayList<>(Collections.singletonList(entry.file));
                crashLogActivity.shareLogs(singleList);
                return;
            case 1:
                VisualEditorActivity visualEditorActivity = (VisualEditorActivity) act;
                visualEditorActivity.configEntries.remove(pos);
                visualEditorActivity.configAdapter.notifyItemRemoved(pos);
                // Rows after the removed one shift up and need rebinding: with 5 entries and pos
                // 1, the list drops to 4 and the range covers positions 1 to 3.
                visualEditorActivity.configAdapter.notifyItemRangeChanged(pos, visualEditorActivity.configEntries.size() - pos);
                visualEditorActivity.hasUnsavedChanges = true;
                return;
            default:
                VisualEditorEventActivity eventActivity = (VisualEditorEventActivity) act;
                eventActivity.actionList.remove(pos);
                eventActivity.eventDraft.notifyItemRemoved(pos);
                eventActivity.eventDraft.notifyItemRangeChanged(pos, eventActivity.actionList.size() - pos);
                eventActivity.hasChanges = true;
                return;
        }
    }
}
