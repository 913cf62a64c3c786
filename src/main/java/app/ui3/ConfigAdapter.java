/*
 * Lists Config entries as cards and routes each card's controls back to its config. Binding fills
 * the text views, hides the edit button for locked configs and shows the warning card only for a
 * non-empty warning. It then attaches a switch listener and three ConfigClickListener instances
 * that forward edit, update-check and delete clicks.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.bean.Config;
import io.elmelix.mio.databinding.ItemConfigsBinding;

import java.util.ArrayList;

public final class ConfigAdapter extends RecyclerView.Adapter {
   /**
    * Must be assigned from outside before rows can bind. While it is null, the list shows no rows.
    */
   public ArrayList configs;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemConfigsBinding binding = ItemConfigsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ConfigViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfigViewHolder vh = (ConfigViewHolder) holder;
        Config config = (Config) configs.get(position);
        ItemConfigsBinding binding = vh.binding;
        binding.tvConfigName.setText(config.getName());
        binding.tvConfigDescription.setText(config.getDescription());
        // Version and package name are shown after fixed text prefixes.
        binding.tvVersion.setText("\u7248\u672c: " + config.getVersion());
        binding.tvPackageName.setText("\u5305\u540d: " + config.getPackageName());
        boolean locked = config.isLocked();
        // Locked and editable states exclude each other: a locked config shows its locked label
        // and loses the edit button.
        binding.tvLocked.setVisibility(locked ? View.VISIBLE : View.GONE);
        binding.btnEdit.setVisibility(locked ? View.GONE : View.VISIBLE);
        if (config.getWarning() != null && !config.getWarning().isEmpty()) {
            binding.cardWarning.setVisibility(View.VISIBLE);
            binding.tvWarning.setText(config.getWarning());
        } else {
            binding.cardWarning.setVisibility(View.GONE);
        }
        // The listener is detached before setChecked so that restoring the saved state is not
        // passed to the listener from the previous binding.
        binding.switchEnable.setOnCheckedChangeListener(null);
        binding.switchEnable.setChecked(config.isEnabled());
        binding.switchEnable.setOnCheckedChangeListener(new com.google.android.material.chip.SwitchCheckedListener(2, config));
        binding.btnEdit.setOnClickListener(new ConfigClickListener(config, 0));
        binding.btnCheckUpdate.setOnClickListener(new ConfigClickListener(config, 1));
        binding.btnDelete.setOnClickListener(new ConfigClickListener(config, 2));
    }

    @Override
    public final int getItemCount() {
        if (configs == null) {
            return 0;
        }
        return configs.size();
    }
}
