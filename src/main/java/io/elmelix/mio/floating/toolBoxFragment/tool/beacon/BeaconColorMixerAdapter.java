/*
 * Shows each BeaconColorMixerItem as a row with its display name, its hex text and a round color
 * swatch. Rows are inflated from item_tool_beacon_color_calculation, and each ViewHolder looks up
 * its views once, so binding only sets the texts and a fresh background.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.beacon;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.R;

import java.util.List;

public class BeaconColorMixerAdapter extends RecyclerView.Adapter<BeaconColorMixerAdapter.ViewHolder> {
    /**
     * The list is kept by reference, not copied; RecyclerView only sees later changes after the
     * owner calls one of the adapter's notify methods.
     */
    private final List<BeaconColorMixerItem> items;

    public BeaconColorMixerAdapter(List<BeaconColorMixerItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeaconColorMixerItem item = items.get(position);

        holder.tvName.setText(item.getDisplayName());
        holder.tvHex.setText(item.getHex());

        // A new drawable on every bind, so recycled rows never share one mutable background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // getColor() has no alpha channel; make the fill opaque
        drawable.setColor(0xFF000000 | item.getColor());
        drawable.setStroke(2, 0xFFB0B0B0);

        holder.colorView.setBackground(drawable);
        // Clips the view's content to its outline, which the oval background defines.
        holder.colorView.setClipToOutline(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tool_beacon_color_calculation, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View colorView;
        final TextView tvName;
        final TextView tvHex;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once here when the holder is created, not on every bind.
            colorView = itemView.findViewById(R.id.color_view);
            tvName = itemView.findViewById(R.id.tv_glass_name);
            tvHex = itemView.findViewById(R.id.tv_glass_hex);
        }
    }
}
