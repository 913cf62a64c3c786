/*
 * Dialog that reports a config update check. newInstance packs the texts and the has_update flag
 * into arguments, and onCreateDialog binds them into the layout. The changelog is read from the
 * static ConfigJsonHelper.pendingEntries, not from the arguments, so it must be filled before the
 * dialog is built. With an update the positive button is an UpdateDialogClickListener; without one
 * only a plain OK button appears.
 */
package io.elmelix.mio.navigation;

import app.ui3.DiffAdapter;
import ime.config.ConfigJsonHelper;
import app.config.IndexedName;
import app.ui.callbacks.PendingUpdateTarget;
import app.ui.callbacks.UpdateDialogClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.DialogConfigUpdateBinding;

public class ConfigUpdateDialogFragment extends DialogFragment {

  /**
   * Static, so every instance shares this field and it outlives any single dialog; nothing in this
   * class assigns it.
   */
  public static PendingUpdateTarget updateListener;

  public static ConfigUpdateDialogFragment newInstance(String title, String configName, String description, String author,
                                                   String currentVersion, String remoteVersion,
                                                   String updateUrl, boolean hasUpdate) {
    // Values go through arguments so the dialog can be rebuilt from them if the fragment is
    // recreated.
    ConfigUpdateDialogFragment fragment = new ConfigUpdateDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("config_name", configName);
    args.putString("description", description);
    args.putString("author", author);
    args.putString("current_version", currentVersion);
    args.putString("remote_version", remoteVersion);
    args.putString("update_url", updateUrl);
    args.putBoolean("has_update", hasUpdate);
    fragment.setArguments(args);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // Without arguments the plain base dialog is returned, with no fields or buttons filled.
    if (arguments == null) return super.onCreateDialog(savedInstanceState);

    View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_config_update, null);
    DialogConfigUpdateBinding binding = DialogConfigUpdateBinding.bind(dialogView);

    binding.tvDialogConfigName.setText(arguments.getString("config_name", ""));
    binding.tvDialogDescription.setText(arguments.getString("description", ""));
    binding.tvDialogCurrentVersion.setText(arguments.getString("current_version", ""));
    binding.tvDialogRemoteVersion.setText(arguments.getString("remote_version", ""));
    binding.tvDialogUpdateUrl.setText(arguments.getString("update_url", ""));

    String author = arguments.getString("author", "");
    // Set only for a non-empty author; otherwise the view keeps its layout text.
    if (author != null && !author.isEmpty()) {
      binding.tvDialogAuthor.setText(author);
    }

    boolean hasUpdate = arguments.getBoolean("has_update");
    java.util.ArrayList changelog = ConfigJsonHelper.pendingEntries;
    // The changelog card stays as the layout defines it unless an update exists and the list has
    // entries.
    if (hasUpdate && changelog != null && !changelog.isEmpty()) {
      // The changelog is shown only if some entry has an index other than 3
      boolean showDivider = false;
      for (Object o : changelog) {
        // Each entry is cast to IndexedName, so a list holding any other type throws
        // ClassCastException here.
        IndexedName e = (IndexedName) o;
        if (e.index != 3) {
          showDivider = true;
          break;
        }
      }
      if (showDivider) {
        binding.cardChangelog.setVisibility(View.VISIBLE);
        binding.rvChangelog.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvChangelog.setAdapter(new DiffAdapter(changelog));
        // Fixed 200dp height in pixels. For example, a density of 2.75 gives 550 px, and the cast
        // truncates fractions.
        int maxHeightPx = (int) (200 * getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams lp = binding.rvChangelog.getLayoutParams();
        lp.height = maxHeightPx;
        binding.rvChangelog.setLayoutParams(lp);
      }
    }

    // Falls back to the check-for-update title only when no title key is present.
    String title = arguments.getString("title", "检查更新");
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setView(dialogView);

    // Reads the same flag as hasUpdate, so the buttons match the changelog decision.
    if (arguments.getBoolean("has_update")) {
      builder.setPositiveButton("更新", new UpdateDialogClickListener());
      builder.setNegativeButton("取消", null);
    } else {
      builder.setPositiveButton("确定", null);
    }

    return builder.create();
  }

}
