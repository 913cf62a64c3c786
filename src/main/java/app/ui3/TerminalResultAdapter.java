/*
 * Shows CommandResult items as terminal output cards and renders markdown through the Markwon
 * instance given at construction. Binding sets the command name, colors the state label by the
 * enum's ordinal and shows the duration only when it is positive. It then shows one body: the
 * error text first, otherwise the markdown, otherwise the plain output, otherwise nothing. The
 * results list is created empty and is final, so rows only appear when items are added to it.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.ItemTerminalResultBinding;

import java.util.ArrayList;

import io.noties.markwon.Markwon;

public final class TerminalResultAdapter extends RecyclerView.Adapter {
   public final Markwon host;
   public final ArrayList results;

   public TerminalResultAdapter(Markwon host) {
      results = new ArrayList();
      this.host = host;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TerminalResultViewHolder vh = (TerminalResultViewHolder) holder;
      CommandResult result = (CommandResult) results.get(position);
      ItemTerminalResultBinding binding = vh.binding;
      binding.tvCommandName.setText(result.name);
      binding.tvState.setText(result.state.getLabel());
      int stateColor;
      // Ordinals 1 and 2 share the primary color, 3 uses tertiary, 4 uses error, and any other
      // ordinal uses the outline color.
      switch (result.state.ordinal()) {
         case 1:
         case 2:
            stateColor = ContextCompat.getColor(vh.itemView.getContext(), R.color.colorPrimary);
            break;
         case 3:
            stateColor = ContextCompat.getColor(vh.itemView.getContext(), R.color.colorTertiary);
            break;
         case 4:
            stateColor = ContextCompat.getColor(vh.itemView.getContext(), R.color.colorError);
            break;
         default:
            stateColor = ContextCompat.getColor(vh.itemView.getContext(), R.color.colorOutline);
            break;
      }
      binding.tvState.setTextColor(stateColor);
      // A duration of 0, which both CommandResult factories set, hides the field. A duration of
      // 120 shows "120ms".
      if (result.duration > 0) {
         binding.tvDuration.setText(result.duration + "ms");
         binding.tvDuration.setVisibility(View.VISIBLE);
      } else {
         binding.tvDuration.setVisibility(View.GONE);
      }
      // The error takes priority over markdown and output even when those are also set. Each
      // branch sets both views' visibility because a recycled row may have shown the other view.
      if (result.error != null) {
         binding.tvOutput.setVisibility(View.VISIBLE);
         binding.tvMarkdown.setVisibility(View.GONE);
         binding.tvOutput.setText(result.error);
         // Text color is set in both plain-text branches, because an error row recolors the shared
         // output view.
         binding.tvOutput.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.colorError));
      } else if (result.markdown != null) {
         binding.tvOutput.setVisibility(View.GONE);
         binding.tvMarkdown.setVisibility(View.VISIBLE);
         // The holder's adapter reference gives access to the Markwon instance.
         vh.adapter.host.setMarkdown(binding.tvMarkdown, result.markdown);
      } else if (result.output != null) {
         binding.tvOutput.setVisibility(View.VISIBLE);
         binding.tvMarkdown.setVisibility(View.GONE);
         binding.tvOutput.setText(result.output);
         binding.tvOutput.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.colorOnSurfaceVariant));
      } else {
         binding.tvOutput.setVisibility(View.GONE);
         binding.tvMarkdown.setVisibility(View.GONE);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemTerminalResultBinding binding = ItemTerminalResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new TerminalResultViewHolder(this, binding);
   }

   @Override
   public final int getItemCount() {
      return results.size();
   }
}
