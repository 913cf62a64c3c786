/*
 * Dispatches taps on a crash log row. The activity comes from the adapter's listener and the entry
 * from the adapter's list at the bound position. The card opens a dialog with the full log, the
 * share button hands the single file to shareLogs, and any other action deletes the file and
 * reloads the list.
 */
package app.ui3;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

import app.ui2.ItemRemoveClickListener;
import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.bean.CrashLogEntry;

/**
 * A tap on a crash log row, for the screen the adapter's listener holds: action 0 (the card) shows
 * the whole log, 1 shares its file, 2 deletes it.
 */
public final class CrashLogClickListener implements View.OnClickListener {
    public final CrashLogViewHolder holder;
    public final int position;
    public final int action;

    public CrashLogClickListener(CrashLogViewHolder holder, int position, int action) {
        this.holder = holder;
        this.position = position;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The listener's target must be a CrashLogActivity, or this cast throws.
        CrashLogActivity activity = (CrashLogActivity) holder.adapter.listener.target;
        // The entry is looked up by the position captured at bind time, not at tap time.
        CrashLogEntry entry = holder.adapter.entries.get(position);
        switch (action) {
            case 0:
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(entry.crashTime)
                        .setMessage(entry.fullContent)
                        .setPositiveButton("分享", new ItemRemoveClickListener(activity, position, 0))
                        .setNegativeButton("关闭", null)
                        .show();
                return;
            case 1:
                // The single file is wrapped in a mutable list because shareLogs takes a list of
                // files.
                activity.shareLogs(new ArrayList<>(Collections.singletonList(entry.file)));
                return;
            default:
                // The list is reloaded from the files whether or not the delete succeeds.
                entry.file.delete();
                activity.loadCrashLogs();
        }
    }
}
