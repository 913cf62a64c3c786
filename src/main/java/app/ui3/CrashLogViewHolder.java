package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemCrashLogBinding;

/** One row of the crash log list: the card opens the log, the two buttons share or delete it. */
public final class CrashLogViewHolder extends RecyclerView.ViewHolder {
    public final CrashLogAdapter adapter;
    public final TextView timeText;
    public final TextView messageText;
    public final View entryView;
    public final View secondaryAction;
    public final View tertiaryAction;

    public CrashLogViewHolder(CrashLogAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ItemCrashLogBinding binding = ItemCrashLogBinding.bind(view);
        timeText = binding.tvCrashTime;
        messageText = binding.tvMessage;
        entryView = binding.cardRoot;
        secondaryAction = binding.btnShare;
        tertiaryAction = binding.btnDelete;
    }
}
