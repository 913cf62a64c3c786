/*
 * Screen that lists installed configs. refreshList2 reads the plugins from a PluginManager, wraps
 * each entry in a Config with four listeners, and gives the list to a RecyclerView adapter that is
 * created once and reused. The list reloads on view creation, on every resume, and after a
 * successful install. handleInstallResult branches on the install status ordinal. For an older
 * version it can reinstall with the force flag from pendingInstall, which must be set before that
 * call. The picker, swipe refresh, FAB and item actions all go through ConfigFragmentListener or
 * ClickDispatcher objects that hold this fragment and an action code.
 */
package io.elmelix.mio.navigation;

import app.ui3.ConfigAdapter;
import app.log.AppLogger;
import app.config.ValidationFailure;
import app.plugin.install.PluginInstaller;
import app.action.Profile;
import registry.Registry;
import app.holder.BundleUtils;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.ConfigDialogListener;
import app.ui.callbacks.ConfigFragmentListener;
import app.ui.callbacks.PendingUpdateTarget;
import app.ui.callbacks.PluginManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.bean.Config;
import io.elmelix.mio.configManage.InstallResult.Status;
import io.elmelix.mio.databinding.FragmentConfigBinding;
import io.elmelix.mio.utils.DataManage.Tag;

import java.util.ArrayList;
import java.util.List;

public class ConfigFragment extends Fragment implements PendingUpdateTarget {

  public FragmentConfigBinding binding;
  public ConfigAdapter adapter;
  public ArrayList configs;
  public PluginManager pluginManager;
  public Registry installer;

  public PluginInstaller pendingInstall;

  /**
   * Registered as a field initializer, so the launcher exists before the fragment is created, as
   * registerForActivityResult requires. Picked documents go to ConfigFragmentListener with code 5.
   */
  public final ActivityResultLauncher filePicker = registerForActivityResult(
      new ActivityResultContracts.OpenDocument(), new ConfigFragmentListener(this,5)
  );

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentConfigBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // onResume follows onViewCreated, so pluginManager and binding are already set here.
    refreshList2();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    pluginManager = new PluginManager(requireContext(),29);
    // Shared Registry, read later for the allow-downgrade setting.
    installer = BundleUtils.tokenStore;

    binding.swipeRefresh.setOnRefreshListener(new ConfigFragmentListener(this,4));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    binding.fab.setOnClickListener(new ClickDispatcher(0,this));
    refreshList2();
  }

  public void handleInstallResult(org.joni.ast.ConfigInstallResult result) {
    // Only the ordinal is used, so reordering the Status constants changes which branch runs.
    int ordinal = ((Status) result.status).ordinal();
    String detail = (String) result.newVersionName;
    switch (ordinal) {
      case 0:
        Toast.makeText(requireContext(), "安装成功: " + detail, Toast.LENGTH_SHORT).show();
        refreshList2();
        break;

      case 1: {
        List errors = (List) result.errors;
        // Shows the actual text of the first validation failure, or a generic format-error message
        // when the list is null or empty.
        String msg = (errors != null && !errors.isEmpty())
            ? ((ValidationFailure) errors.get(0)).actual
            : "格式错误";
        new MaterialAlertDialogBuilder(requireContext())
            .setTitle("校验失败")
            .setMessage(msg)
            .setPositiveButton("确定", null)
            .show();
        break;
      }

      case 2: {
        // Older version: only reinstall when downgrades are allowed
        if (!installer.getBoolean(Tag.ALLOW_DOWNGRADE.key())) {
          Toast.makeText(requireContext(),
                  "已安装版本更新，无法降级 (已安装" + result.installedVersion + " ≥ v" + result.newVersion + ")",
                  Toast.LENGTH_LONG)
              .show();
          break;
        }
        // Requires pendingInstall to be set. If its second holds bytes they are reinstalled with
        // force true; otherwise first is used as a path.
        PluginInstaller pi = pendingInstall;
        PluginManager pm = pluginManager;
        org.joni.ast.ConfigInstallResult forceResult;
        if (pi.second != null) {
          forceResult = pm.installLhrb2((byte[]) pi.second, true);
        } else {
          forceResult = ((PluginInstaller) pm.installer).install2((String) pi.first, true);
        }
        if (forceResult.isSuccess()) {
          Toast.makeText(requireContext(), "覆盖安装成功: " + (String) forceResult.newVersionName, Toast.LENGTH_SHORT).show();
          refreshList2();
        } else {
          List errors = (List) forceResult.errors;
          String msg = errors != null && !errors.isEmpty()
              ? ((ValidationFailure) errors.get(0)).actual
              : "降级安装失败";
          Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
        }
        break;
      }

      // The overwrite is left to the user. Confirming runs ConfigDialogListener code 1.
      case 3:
        new MaterialAlertDialogBuilder(requireContext())
            .setTitle("版本相同")
            .setMessage("已安装相同版本" + detail + "，是否覆盖？")
            .setPositiveButton("覆盖", new ConfigDialogListener(this,1))
            .setNegativeButton("取消", null)
            .show();
        break;

      case 4:
        Toast.makeText(requireContext(), "包名不匹配", Toast.LENGTH_SHORT).show();
        break;

      // Any other ordinal is ignored and gives no feedback.
      default:
        break;
    }
  }

  public void refreshList2() {
    AppLogger.debug("ConfigFragment", "refreshList2() called");
    List plugins = pluginManager.listPlugins();
    // A new list is built on each call rather than cleared in place, so the adapter always gets a
    // fresh instance.
    configs = new ArrayList<>();
    for (int i = 0; i < plugins.size(); i++) {

      Profile entry = (Profile) plugins.get(i);

      // An entry with flag false gets a disabled reason; an enabled entry passes null.
      String disabledReason = !entry.settings.flag ? "该配置已禁用" : null;
      Config config = new Config(entry.settings.url, entry.settings.subtitle, entry.settings.note, entry.settings.name, entry.settings.flag, disabledReason);
      config.setLocked(entry.enabled);
      config.setOnEditClickListener(new ConfigFragmentListener(this,0));
      config.setOnDeleteClickListener(new ConfigFragmentListener(this,1));
      config.setOnCheckUpdateClickListener(new ConfigFragmentListener(this,2));
      config.setOnEnableChangeListener(new ConfigFragmentListener(this,3));
      configs.add(config);
    }

    // The adapter is created on the first call only. Later calls swap in the new list and redraw
    // every row with notifyDataSetChanged.
    if (adapter == null) {
      adapter = new ConfigAdapter();
      adapter.configs = configs;
      binding.recyclerView.setAdapter(adapter);
    } else {
      adapter.configs = configs;
      adapter.notifyDataSetChanged();
    }

    AppLogger.info("ConfigFragment", "refreshList: " + configs.size() + " plugin(s) displayed");

    // Stops the refresh spinner whether or not a swipe started this refresh. When no plugins
    // exist, the empty view replaces the list.
    binding.swipeRefresh.setRefreshing(false);
    binding.emptyView.setVisibility(configs.isEmpty() ? View.VISIBLE : View.GONE);
    binding.recyclerView.setVisibility(configs.isEmpty() ? View.GONE : View.VISIBLE);
  }
}
