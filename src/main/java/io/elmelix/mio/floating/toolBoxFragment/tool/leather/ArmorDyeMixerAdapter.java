/*
 * Shows each ArmorDyeMixerItem as a row from item_tool_leather_dye_calculation, with the dye's
 * display name, its hex code and a round swatch of its colour. The list is kept by reference, so
 * whoever changes it must notify the adapter for the rows to refresh.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.leather;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.R;

import java.util.List;

public class ArmorDyeMixerAdapter extends RecyclerView.Adapter<ArmorDyeMixerAdapter.ViewHolder> {
    private final List<ArmorDyeMixerItem> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvHex;
        final View colorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
            tvName = itemView.findViewById(R.id.tv_dye_name);
            tvHex = itemView.findViewById(R.id.tv_dye_hex);
        }
    }

    public ArmorDyeMixerAdapter(List<ArmorDyeMixerItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tool_leather_dye_calculation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArmorDyeMixerItem item = items.get(position);
        holder.tvName.setText(item.getDisplayName());
        holder.tvHex.setText(item.getHex());
        // Each bind builds a new oval drawable, so a recycled row keeps no colour from its
        // previous item.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // getColor() has no alpha channel; make the swatch opaque
        drawable.setColor(0xFF000000 | item.getColor());
        // Stroke width is given in pixels, not dp.
        drawable.setStroke(2, 0xFFB0B0B0);
        holder.colorView.setBackground(drawable);
        // Clips the swatch's content to the oval outline of its background.
        holder.colorView.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
