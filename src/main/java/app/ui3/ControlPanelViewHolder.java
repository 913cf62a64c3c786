/*
 * Keeps the control-panel row binding together with the owning adapter, so code handed this
 * holder, such as the switch handler, can reach both.
 */
package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.databinding.ItemControlPanelBinding;

public final class ControlPanelViewHolder extends RecyclerView.ViewHolder {
    public final ControlPanelAdapter adapter;
    public final ItemControlPanelBinding binding;

    public ControlPanelViewHolder(ControlPanelAdapter adapter, ItemControlPanelBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
