/*
 * Bundles the ConfigFragment callbacks into one class: handling the picked file, clicks on a
 * config row, pull-to-refresh and the enable switch. A file picked from the picker is read fully
 * into memory and sent to the LHRB or JSON install path based on its content. A row click depends
 * on mode: 0 opens the visual editor, 1 asks for delete confirmation, and any other value starts
 * an update check. The enable switch rewrites the stored plugin's enable state under the installer
 * lock and updates the row only when the write succeeds.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import io.elmelix.mio.bean.Config;
import io.elmelix.mio.navigation.ConfigFragment;

import api.ApiClientProvider;
import app.log.AppLogger;
import app.plugin.install.PluginInstaller;
import app.action.Profile;
import app.action.ConfigOptions;
import app.config.ConfigUpdater;
import app.config.UpdateTask;
import app.floating.SigningKeyStore;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * ConfigFragment 的合并回调监听器，按 mode 区分点击行为。
 */
public final class ConfigFragmentListener implements
        Config.OnClickListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener,
        Config.OnEnableChangeListener,
        ActivityResultCallback<Uri> {

    /**
     * Modes 0 and 1 are named; the switch in onClick sends every other value to the update check.
     */
    private static final int MODE_EDIT = 0;
    private static final int MODE_DELETE = 1;

    public final int mode;
    public final ConfigFragment fragment;

    public ConfigFragmentListener(ConfigFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onActivityResult(Uri uri) {
        // A null Uri means the user closed the picker without choosing a file.
        if (uri == null) {
            AppLogger.debug("ConfigFragment", "File picker cancelled");
            return;
        }

        AppLogger.info("ConfigFragment", "File picked: " + uri.toString());

        // try-with-resources closes the stream; any exception from reading or installing is caught
        // below, logged and shown as a toast with its message.
        try (java.io.InputStream inputStream = fragment.requireContext().getContentResolver().openInputStream(uri)) {
            if (inputStream != null) {
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
                // The stream is copied in 8192-byte chunks until read returns -1, so the whole
                // file ends up in memory.
                byte[] chunk = new byte[8192];
                int len;
                while ((len = inputStream.read(chunk)) != -1) {
                    bos.write(chunk, 0, len);
                }
                byte[] data = bos.toByteArray();

                // toByteArray never returns null, so this check only catches a zero-length file.
                if (data == null || data.length == 0) {
                    AppLogger.warn("ConfigFragment", "Empty file picked: " + uri);
                    Toast.makeText(fragment.requireContext(), "文件为空", Toast.LENGTH_SHORT).show();
                } else {
                    AppLogger.debug("ConfigFragment", "File content read, bytes=" + data.length);
                    org.joni.ast.ConfigInstallResult result;

                    // The decision rests on the bytes alone, so a file is treated as LHRB whatever
                    // its name or MIME type.
                    if (ApiClientProvider.isLhrbData(data)) {
                        AppLogger.debug("ConfigFragment", "Detected LHRB file, installing as LHRB");
                        PluginInstaller pp = new PluginInstaller(1, null, data);
                        // Keeping the pending install lets ConfigDialogListener's default mode
                        // repeat it with the flag true.
                        fragment.pendingInstall = pp;
                        PluginManager pm = fragment.pluginManager;
                        // second was just set to the file bytes, so the installLhrb2 path is the
                        // one taken here.
                        if (pp.second != null) {
                            result = pm.installLhrb2((byte[]) pp.second, false);
                        } else {
                            result = ((PluginInstaller) pm.installer).install2((String) pp.first, false);
                        }
                        // The result is handled by the fragment; this listener shows no success or
                        // failure toast of its own on this path.
                        fragment.handleInstallResult(result);
                    } else {
                        // Read as JSON text
                        String json = new String(data, StandardCharsets.UTF_8);
                        // A file that decodes to whitespace only counts as empty, like a
                        // zero-length one.
                        if (json.trim().isEmpty()) {
                            Toast.makeText(fragment.requireContext(), "文件为空", Toast.LENGTH_SHORT).show();
                        } else {
                            AppLogger.debug("ConfigFragment", "Detected JSON file, installing as JSON");
                            PluginInstaller pp = new PluginInstaller(1, json, null);
                            fragment.pendingInstall = pp;
                            PluginManager pm = fragment.pluginManager;
                            // second is null in this pair, so install2 runs with the decoded text.
                            if (pp.second != null) {
                                result = pm.installLhrb2((byte[]) pp.second, false);
                            } else {
                                result = ((PluginInstaller) pm.installer).install2((String) pp.first, false);
                            }
                            fragment.handleInstallResult(result);
                        }
                    }
                }
            } else {
                AppLogger.warn("ConfigFragment", "Failed to open input stream for: " + uri);
                Toast.makeText(fragment.requireContext(), "无法读取文件", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ConfigFragment", "Failed to install plugin from file: " + uri, e);
            Toast.makeText(fragment.requireContext(), "安装失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(Config item) {
        // default is written first but still matches only modes other than 0 and 1.
        switch (mode) {
            default:
                AppLogger.info("ConfigFragment", "Check update clicked for: " + item.getPackageName());
                Profile plugin = fragment.pluginManager.getPlugin(item.getPackageName());
                if (plugin == null) {
                    Toast.makeText(fragment.requireContext(), "未找到配置", Toast.LENGTH_SHORT).show();
                } else {
                    ConfigOptions settings = plugin.settings;
                    // The update URL comes from settings.path; a null or empty value stops the
                    // check before any work is queued.
                    String updateUrl = settings.path;
                    if (updateUrl == null || updateUrl.isEmpty()) {
                        Toast.makeText(fragment.requireContext(), "该配置未设置更新地址", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.requireContext(), "正在检查更新...", Toast.LENGTH_SHORT).show();
                        java.util.ArrayList<Profile> configs = new java.util.ArrayList<>();
                        configs.add(plugin);
                        // installer.second is cast to Context to look up the signing fingerprints
                        // that are passed to the update task.
                        java.util.Set<String> fp = SigningKeyStore.getSigningFingerprints(
                                (Context) ((PluginInstaller) fragment.pluginManager.installer).second);
                        CallbackDispatcher callback = new CallbackDispatcher(fragment, item, 0, settings);
                        // 只检查设置了更新地址的配置
                        java.util.ArrayList<Profile> updatable = new java.util.ArrayList<>();
                        // Keeps only profiles with a non-empty update path; the single plugin here
                        // has already passed that check, so it stays in the list.
                        for (Profile profile : configs) {
                            ConfigOptions options = profile.settings;
                            if (options != null) {
                                String url = options.path;
                                if (url != null && !url.isEmpty()) {
                                    updatable.add(profile);
                                }
                            }
                        }
                        // With nothing to check, CallbackRunnable code 20 is posted on the main
                        // handler; otherwise UpdateTask runs on ConfigUpdater.executor and reports
                        // through the dispatcher.
                        if (updatable.isEmpty()) {
                            ConfigUpdater.mainHandler.post(new CallbackRunnable(20, callback));
                        } else {
                            ConfigUpdater.executor.execute(new UpdateTask(updatable, fp, callback));
                        }
                    }
                }
                break;
            case MODE_DELETE:
                AppLogger.info("ConfigFragment", "Delete clicked for: " + item.getPackageName());
                // Deletion waits for confirmation: the positive button hands the item to
                // MultiActionClickListener with code 1, and the null negative listener just closes
                // the dialog.
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("删除配置")
                        .setMessage("确定要删除配置 \"" + item.getName() + "\" 吗？该操作不可恢复。")
                        .setPositiveButton("删除", new MultiActionClickListener(1, fragment, item))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case MODE_EDIT:
                // The editor finds the config by the package name passed in extra_package_name.
                Intent intent = new Intent(fragment.requireContext(), io.elmelix.mio.VisualEditorActivity.class);
                intent.putExtra("extra_package_name", item.getPackageName());
                fragment.startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        fragment.refreshList2();
    }

    @Override
    public void onEnableChanged(Config item, boolean isEnabled) {
        AppLogger.info("ConfigFragment", "Enable toggle for " + item.getPackageName() + " -> " + isEnabled);
        PluginManager pm = fragment.pluginManager;
        String pkg = item.getPackageName();
        PluginInstaller installer = (PluginInstaller) pm.installer;

        boolean success;
        // Holding the installer lock keeps this read-modify-write of the plugin files from
        // overlapping with installs that lock the same instance.
        synchronized (installer) {
            AppLogger.info("IPluginInstaller", "setEnabled() called: package=" + pkg + ", enabled=" + isEnabled);
            String encoded = PluginInstaller.encodePackageName(pkg);
            // installer.first is the plugin directory, and files are named after the encoded
            // package name.
            java.io.File lhrbFile = new java.io.File((java.io.File) installer.first, encoded + ".lhrb");

            // If an LHRB file exists, the state goes only into its .lhrb.meta sidecar, and any
            // JSON file for the package is left alone.
            if (lhrbFile.exists()) {
                java.io.File metaFile = new java.io.File((java.io.File) installer.first, encoded + ".lhrb.meta");
                success = PluginInstaller.writeMeta(metaFile, isEnabled);
                if (success) {
                    AppLogger.info("IPluginInstaller", "setEnabled: \"" + pkg + "\" enable=" + isEnabled + " (LHRB sidecar)");
                }
            } else {
                String fn2 = PluginInstaller.encodePackageName(pkg);
                java.io.File file = new java.io.File((java.io.File) installer.first, fn2 + ".json");

                if (file.exists()) {
                    try (java.io.FileInputStream r2 = new java.io.FileInputStream(file)) {
                        // The buffer is sized to the file length and filled with a single read; a
                        // return of 0 or -1 is treated as an empty file.
                        byte[] row = new byte[(int) file.length()];

                        if (r2.read(row) > 0) {
                            String val = new String(row, StandardCharsets.UTF_8);
                            // Trailing whitespace and invisible format characters such as a BOM,
                            // no-break space or zero-width marks are removed before the text is
                            // parsed.
                            val = val.replaceAll("[\\s\\uFEFF\\u00A0\\u00AD\\u200B-\\u200F\\u2028-\\u202F\\u2060-\\u2064\\u180E\\u034F\\u061C]+$", "");
                            JSONObject root = new JSONObject(val);
                            JSONObject plugininfo = root.optJSONObject("plugin");
                            if (plugininfo == null) {
                                AppLogger.warn("IPluginInstaller", "setEnabled: no plugin object in \"" + pkg + "\"");
                                success = false;
                            } else {
                                JSONObject config = plugininfo.optJSONObject("config");
                                if (config == null) {
                                    AppLogger.warn("IPluginInstaller", "setEnabled: no config object in \"" + pkg + "\"");
                                    success = false;
                                } else {
                                    // Only plugin.config.enable changes, but the whole document is
                                    // written back, indented by two spaces.
                                    config.put("enable", isEnabled);
                                    String os1 = root.toString(2);

                                    if (PluginInstaller.writeFile(file, os1)) {
                                        AppLogger.info("IPluginInstaller", "setEnabled: \"" + pkg + "\" enable=" + isEnabled);
                                        success = true;
                                    } else {
                                        AppLogger.error("IPluginInstaller", "setEnabled: failed to write file for \"" + pkg + "\"");
                                        success = false;
                                    }
                                }
                            }
                        } else {
                            AppLogger.warn("IPluginInstaller", "setEnabled: empty file for \"" + pkg + "\"");
                            success = false;
                        }
                    } catch (Exception e) {
                        AppLogger.errorWithThrowable("IPluginInstaller", "setEnabled: failed for \"" + pkg + "\": " + e.getMessage(), e);
                        success = false;
                    }
                } else {
                    AppLogger.warn("IPluginInstaller", "setEnabled: plugin \"" + pkg + "\" not found");
                    success = false;
                }
            }
        }

        // The row model changes only after a successful write; enabling clears the warning and
        // disabling sets it.
        if (success) {
            item.setEnabled(isEnabled);
            item.setWarning(isEnabled ? null : "该配置已禁用");
            // notifyDataSetChanged redraws every row, not just the toggled one.
            fragment.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(fragment.requireContext(), "切换失败", Toast.LENGTH_SHORT).show();
        }
    }
}
