/*
 * Shows LogEntry records as rows with a colored level dot and label, a tag, a time, a message, and
 * optional detail text that starts hidden. A level value indexes the parallel levelColors and
 * levelLabels arrays. Levels 2 to 7 carry the labels V, D, I, W, E and A.
 */
package app.ui3;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.log.LogEntry;

import io.elmelix.mio.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogAdapter extends RecyclerView.Adapter {
   /**
    * Shared by all binds. SimpleDateFormat is not thread-safe, so format calls are synchronized on
    * it. The output shows month, day and time down to milliseconds.
    */
   public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
   public static final int[] levelColors = {
      0, 0, 0xFF9E9E9E, 0xFF2196F3 // V and D
      , 0xFF4CAF50, 0xFFFF9800, 0xFFF44336, 0xFF9C27B0};
   public static final String[] levelLabels = {"", "", "V", "D", "I", "W", "E", "A"};
   public List entries;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_run_log, parent, false);
      return new LogEntryViewHolder(itemView);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LogEntryViewHolder vh = (LogEntryViewHolder) holder;
      LogEntry entry = (LogEntry) entries.get(position);
      // Levels outside 0 to 7 skip the dot and label update, so a recycled row keeps whatever
      // level it showed before.
      if (entry.level >= 0 && entry.level < levelColors.length) {
         Drawable background = vh.levelDot.getBackground();
         if (background != null) {
            background.setColorFilter(levelColors[entry.level], PorterDuff.Mode.SRC_IN);
         }
         vh.levelView.setText(levelLabels[entry.level]);
         vh.levelView.setBackgroundTintList(ColorStateList.valueOf(levelColors[entry.level]));
      }

      vh.tagView.setText(entry.tag);
      synchronized (timeFormat) {
         vh.timestampView.setText(timeFormat.format(new Date(entry.timestamp)));
      }
      vh.messageView.setText(entry.message);
      // Each bind starts collapsed: the detail text is loaded but hidden, and the expand button
      // appears only when there is detail text.
      vh.expanded = false;
      ImageView expandBtn = vh.expandButton;
      TextView throwableView = vh.throwableView;
      if (entry.detail != null && !entry.detail.isEmpty()) {
         throwableView.setText(entry.detail);
         throwableView.setVisibility(View.GONE);
         expandBtn.setVisibility(View.VISIBLE);
         expandBtn.setImageResource(R.drawable.material_symbols_arrow_drop_down_rounded);
      } else {
         throwableView.setText(null);
         throwableView.setVisibility(View.GONE);
         expandBtn.setVisibility(View.GONE);
      }
   }

   @Override
   public final int getItemCount() {
      // entries is not null-checked here, so it must be set before the list is laid out.
      return entries.size();
   }
}
