/*
 * Does the two steps that follow loading or export of run log entries, chosen by kind. Kind 0
 * formats each entry as a text line and writes the whole text to a new file under the cache logs
 * directory. It then posts a DispatchRunnable with that file, or RunLogLoader kind 1 if writing
 * fails. Any other kind installs the list in the screen's LogAdapter and updates the refresh
 * spinner, the empty text and the export button.
 */
package app.ui2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.LogEntry;
import app.ui.callbacks.DispatchRunnable;
import app.ui3.LogAdapter;

import io.elmelix.mio.RunLogActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RunLogTask implements Runnable {

    public final int kind;

    public final RunLogActivity activity;

    public final List<LogEntry> logs;

    public RunLogTask(RunLogActivity activity, List<LogEntry> list, int index) {
        this.kind = index;
        this.activity = activity;
        this.logs = list;
    }

    @Override
    public final void run() {
        List<LogEntry> logEntries = this.logs;
        RunLogActivity act = this.activity;
        switch (this.kind) {
            case 0:
                int i = RunLogActivity.DEFAULT_VALUE;
                StringBuilder sb = new StringBuilder();
                for (LogEntry entry : logEntries) {
                    // The date format held by LogAdapter is shared, and SimpleDateFormat is not
                    // thread-safe, so each use locks on it; kind 0 runs on the thread started by
                    // RunLogClickListener.
                    synchronized (LogAdapter.timeFormat) {
                        sb.append(LogAdapter.timeFormat.format(new Date(entry.timestamp)));
                    }
                    sb.append(" [");
                    int l = entry.level;
                    String ss = "?";
                    // A level below zero or past the end of levelLabels prints as ?, so a bad
                    // level cannot cause an index error.
                    if (l >= 0) {
                        String[] levels = LogAdapter.levelLabels;
                        if (l < levels.length) {
                            ss = levels[l];
                        }
                    }
                    sb.append(ss);
                    sb.append("] [");
                    sb.append(entry.tag);
                    sb.append("] ");
                    sb.append(entry.message);
                    String detail = entry.detail;
                    // A non-empty detail goes on its own line under the message: time [label]
                    // [tag] message, then the detail, then a newline.
                    if (detail != null && !detail.isEmpty()) {
                        sb.append("\n");
                        sb.append(detail);
                    }
                    sb.append("\n");
                }
                try {
                    File dir = new File(act.getCacheDir(), "logs");
                    // The result of mkdirs is ignored; if the directory is still missing, creating
                    // the FileWriter throws and the failure toast path runs.
                    dir.mkdirs();
                    // The file name carries the current local time down to the second.
                    String nowStr = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())).format(new Date());
                    String fileName = "mio_log_" + nowStr + ".txt";
                    File outFile = new File(dir, fileName);
                    try (Writer w = new FileWriter(outFile)) {
                        w.write(sb.toString());
                    }
                    act.runOnUiThread(new DispatchRunnable(27, act, outFile));
                } catch (IOException e) {
                    act.runOnUiThread(new RunLogLoader(act, 1));
                }
                return;
            default:
                LogAdapter adapter = act.adapter;
                if (logEntries != null) {
                    // A null list is replaced by an empty one, so the adapter always holds a list.
                    adapter.entries = logEntries;
                } else {
                    adapter.entries = new ArrayList<>();
                }
                adapter.notifyDataSetChanged();
                SwipeRefreshLayout refLayout = act.binding.refreshLayout;
                // Stops the pull-to-refresh spinner once the new entries are bound.
                refLayout.setRefreshing(false);
                boolean empty = logEntries == null || logEntries.isEmpty();
                // An empty list shows the empty text and hides the export button.
                act.binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                act.binding.fabExport.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
        }
    }
}
