/*
 * Caches the title, message and category text views of one item_mcid row at creation, so binding
 * only sets text without searching the view tree.
 */
package app.ui3;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.R;

public final class TextRowViewHolder extends RecyclerView.ViewHolder {
  public final TextView titleView;
  public final TextView messageView;
  public final TextView categoryView;

  public TextRowViewHolder(View view) {
    super(view);
    this.titleView = view.findViewById(R.id.title);
    this.messageView = view.findViewById(R.id.msg);
    this.categoryView = view.findViewById(R.id.category);
  }
}
