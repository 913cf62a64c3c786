/*
 * Lists rows of three strings, showing element 0 as the title, 1 as the message and 2 as the
 * category. Each row gets a click listener built from 0 and the row's array.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.R;

import java.util.List;

public final class TextRowAdapter extends RecyclerView.Adapter {

  /**
   * Must be set before the RecyclerView queries the adapter, and each array needs at least three
   * elements, or binding throws.
   */
  public List<String[]> mData;

  @Override
  public final int getItemCount() {
    return this.mData.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TextRowViewHolder viewHolder = (TextRowViewHolder) holder;
    String[] item = (String[]) this.mData.get(position);
    viewHolder.titleView.setText(item[0]);
    viewHolder.messageView.setText(item[1]);
    viewHolder.categoryView.setText(item[2]);
    viewHolder.itemView.setOnClickListener(new ActionClickListener(0, item));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TextRowViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mcid, parent, false));
  }
}
