package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.databinding.ItemFeatureListBinding;

import java.util.ArrayList;

/**
 * Rows of the legacy feature list: the title of each enabled action.
 */
public final class FeatureListAdapter extends RecyclerView.Adapter<FeatureViewHolder> {
    public ArrayList<ControlActionItem> items = new ArrayList<>();

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureViewHolder(this, ItemFeatureListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        holder.binding.tvFeatureActionName.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
