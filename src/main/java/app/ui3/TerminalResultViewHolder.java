/*
 * Holds the result-card binding and its owning TerminalResultAdapter. Binding uses the adapter
 * reference to render markdown with the adapter's Markwon instance.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemTerminalResultBinding;

public final class TerminalResultViewHolder extends RecyclerView.ViewHolder {
   public final TerminalResultAdapter adapter;
   public final ItemTerminalResultBinding binding;

   public TerminalResultViewHolder(TerminalResultAdapter adapter, ItemTerminalResultBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
   }
}
