/*
 * Handles the two buttons of the run log screen: kind 0 closes the activity, and any other kind
 * starts a new thread running RunLogTask kind 0, which formats the entries currently shown and
 * writes them to a file.
 */
package app.ui2;

import android.view.View;

import app.log.LogEntry;

import io.elmelix.mio.RunLogActivity;

import java.util.List;

public final class RunLogClickListener implements View.OnClickListener {

    public final int kind;

    public final RunLogActivity activity;

    public RunLogClickListener(RunLogActivity activity, int index) {
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RunLogActivity act = this.activity;
        switch (this.kind) {
            case 0:
                int i = RunLogActivity.DEFAULT_VALUE;
                act.finish();
                return;
            default:
                List<LogEntry> logs = act.adapter.entries;
                // A null or empty list starts no thread, so nothing is written.
                if (logs != null && !logs.isEmpty()) {
                    new Thread(new RunLogTask(act, logs, 0)).start();
                    return;
                }
                return;
        }
    }
}
