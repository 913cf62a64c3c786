/*
 * Renders a list of IndexedName lines as a diff, where each item's index picks a prefix and a text
 * color. Index 1 gets "[+]" in the primary color, index 2 gets "[-]" in the error color, and every
 * other value gets three spaces in the surface-variant color. The spaces match the markers'
 * length, so added, removed and unchanged lines share one prefix width.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config.IndexedName;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.ItemConfigDiffBinding;

import java.util.ArrayList;

public final class DiffAdapter extends RecyclerView.Adapter {
   public final ArrayList diffItems;

   public DiffAdapter(ArrayList diffItems) {
      this.diffItems = diffItems;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemConfigDiffBinding binding = ItemConfigDiffBinding.inflate(
         LayoutInflater.from(parent.getContext()),
         parent,
         false
      );
      return new ConfigDiffViewHolder(binding);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ConfigDiffViewHolder vh = (ConfigDiffViewHolder) holder;
      IndexedName item = (IndexedName) diffItems.get(position);
      ItemConfigDiffBinding binding = vh.binding;
      // The color lookup needs a context, which is taken from the row's root view.
      Context ctx = binding.getRoot().getContext();
      String prefix;
      switch (item.index) {
         case 1: prefix = "[+]"; break;
         case 2: prefix = "[-]"; break;
         default: prefix = "   "; break;
      }
      binding.tvDiffPrefix.setText(prefix);
      binding.tvDiffText.setText(item.name);
      int color;
      switch (item.index) {
         case 1: color = ContextCompat.getColor(ctx, R.color.colorPrimary); break;
         case 2: color = ContextCompat.getColor(ctx, R.color.colorError); break;
         default: color = ContextCompat.getColor(ctx, R.color.colorOnSurfaceVariant); break;
      }
      // The prefix and the text share one color, so the whole row carries the same mark.
      binding.tvDiffPrefix.setTextColor(color);
      binding.tvDiffText.setTextColor(color);
   }

   @Override
   public final int getItemCount() {
      if (diffItems == null) {
         return 0;
      }
      return diffItems.size();
   }
}
