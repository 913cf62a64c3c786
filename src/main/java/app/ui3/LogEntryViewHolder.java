/*
 * Holds one row of a log list. At creation it looks up the level dot, tag, timestamp, level,
 * message, throwable and expand views once. It keeps an expanded flag that starts false and gives
 * the card root a click listener built from 1 and this holder.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.R;

public final class LogEntryViewHolder extends RecyclerView.ViewHolder {

  public final View levelDot;
  public final TextView tagView;
  public final TextView timestampView;
  public final TextView levelView;
  public final TextView messageView;
  public final TextView throwableView;
  public final ImageView expandButton;

  public boolean expanded = false;

  public LogEntryViewHolder(View itemView) {
    super(itemView);
    levelDot = itemView.findViewById(R.id.levelDot);
    tagView = itemView.findViewById(R.id.tvTag);
    timestampView = itemView.findViewById(R.id.tvTimestamp);
    levelView = itemView.findViewById(R.id.tvLevel);
    messageView = itemView.findViewById(R.id.tvMessage);
    throwableView = itemView.findViewById(R.id.tvThrowable);
    expandButton = itemView.findViewById(R.id.ivExpand);
    itemView.findViewById(R.id.cardRoot).setOnClickListener(new ActionClickListener(1, this));
  }
}
