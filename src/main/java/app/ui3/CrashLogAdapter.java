/*
 * Backs a RecyclerView of crash log entries. Each row is inflated from `item_crash_log` and shows
 * the entry's time and message. Three clickable parts of the row each get a listener tagged 0, 1
 * or 2.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.PluginManager;

import io.elmelix.mio.R;
import io.elmelix.mio.bean.CrashLogEntry;

import java.util.List;

public final class CrashLogAdapter extends RecyclerView.Adapter<CrashLogViewHolder> {

    public List<CrashLogEntry> entries;
    public PluginManager listener;

    @NonNull
    @Override
    public CrashLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_crash_log, parent, false);
        return new CrashLogViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull CrashLogViewHolder holder, int position) {
        // `entries` must be assigned before the list is laid out, since both this method and
        // `getItemCount` dereference it.
        CrashLogEntry entry = entries.get(position);
        holder.timeText.setText(entry.crashTime);
        holder.messageText.setText(entry.exceptionMsg);
        // Each listener captures the holder and the position at bind time; a rebind after the list
        // changes replaces all three with fresh ones.
        holder.entryView.setOnClickListener(new CrashLogClickListener(holder, position, 0));
        holder.secondaryAction.setOnClickListener(new CrashLogClickListener(holder, position, 1));
        holder.tertiaryAction.setOnClickListener(new CrashLogClickListener(holder, position, 2));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

}
