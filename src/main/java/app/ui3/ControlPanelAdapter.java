/*
 * Lists ControlActionItem entries, each with a title, a description and a switch. Binding detaches
 * the switch listener, sets the switch from isEnabled, then attaches a CheckedChangeHandler
 * holding the view holder and the item. Because of this order, the state restored during binding
 * is not reported to the handler.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ActivityEventHandler;
import app.ui2.CheckedChangeHandler;

import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.databinding.ItemControlPanelBinding;

import java.util.ArrayList;

public final class ControlPanelAdapter extends RecyclerView.Adapter {
   /**
    * Assigned from outside. A null list shows no rows.
    */
   public ArrayList items;
   public ActivityEventHandler target;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemControlPanelBinding binding = ItemControlPanelBinding.inflate(
         LayoutInflater.from(parent.getContext()),
         parent,
         false
      );
      return new ControlPanelViewHolder(this, binding);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ControlPanelViewHolder vh = (ControlPanelViewHolder) holder;
      ControlActionItem item = (ControlActionItem) items.get(position);
      ItemControlPanelBinding binding = vh.binding;
      binding.tvActionTitle.setText(item.getTitle());
      binding.tvActionDescription.setText(item.getDescription());
      binding.switchAction.setOnCheckedChangeListener(null);
      binding.switchAction.setChecked(item.isEnabled());
      binding.switchAction.setOnCheckedChangeListener(new CheckedChangeHandler(2, vh, item));
   }

   @Override
   public final int getItemCount() {
      if (items == null) {
         return 0;
      }
      return items.size();
   }
}
