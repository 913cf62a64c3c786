/*
 * Serves dialog clicks for several screens from one listener class: kind picks the branch, target
 * holds the screen or callback, and extra holds the data that branch needs, each cast to a fixed
 * type. Branches share a compiled file, delete a plugin's files, save a chosen input mode, switch
 * the feature-list engine and rebuild the floating overlay, pass trimmed text to a consumer, or
 * append a new action to the visual editor. A mismatch between kind and the objects passed in
 * throws ClassCastException only when the click happens.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.action.ActionModel;
import app.floating.FeatureListView;
import app.floating.FloatingFeatureList;
import app.holder.BundleUtils;
import app.log.AppLogger;

import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.bean.Config;
import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.navigation.CompileResultDialogFragment;
import io.elmelix.mio.navigation.ConfigFragment;
import io.elmelix.mio.navigation.HomeFragment;
import io.elmelix.mio.navigation.SettingFragment;
import io.elmelix.mio.utils.DataManage;

import java.io.File;
import java.util.function.Consumer;

import registry.Registry;

/**
 * 多模块的 DialogInterface.OnClickListener 回调：选择列表 / 删除确认 / 分享按钮等
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 4 have their own branches; any other value runs the action-append branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // (target=fragment, extra=file) — 分享 LHRB 文件
                File target = (File) this.extra;
                CompileResultDialogFragment fragment = (CompileResultDialogFragment) this.target;
                fragment.getClass();
                try {
                    // The authority is the package name plus ".fileprovider" and must match a
                    // FileProvider declared for the app; otherwise getUriForFile throws and the
                    // catch below skips the share without any message.
                    Uri uriForFile = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".fileprovider", target);
                    // Generic binary MIME type with the file as a stream extra, wrapped in a
                    // chooser so the user picks the receiving app.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/octet-stream");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fragment.startActivity(Intent.createChooser(intent, "分享 LHRB 文件"));
                } catch (Exception ignored) {
                }
                break;
            }
            case 1: {
                // (target=fragment, extra=configData) — 删除插件确认
                ConfigFragment fragment2 = (ConfigFragment) this.target;
                Config configData = (Config) this.extra;
                PluginManager manager = fragment2.pluginManager;
                String packageName = configData.getPackageName();
                AppLogger.info("IPluginManager", "uninstall() called: package=" + packageName);
                PluginManager installer = manager;
                // Locking on the manager serializes this delete with any other code that
                // synchronizes on the same instance.
                synchronized (installer) {
                    AppLogger.info("IPluginInstaller", "uninstall() called: package=" + packageName);
                    // The three files share a base name from the encoded package name; if that
                    // name is foo, this checks foo.json, foo.lhrb and foo.lhrb.meta.
                    String baseName = PluginManager.encodePackageName(packageName);
                    File[] files = {new File(installer.configDir, baseName + ".json"),
                            new File(installer.configDir, baseName + ".lhrb"),
                            new File(installer.configDir, baseName + ".lhrb.meta")};
                    boolean found = false;
                    for (int j = 0; j < files.length; j++) {
                        File file = files[j];
                        if (file.exists()) {
                            if (file.delete()) {
                                AppLogger.info("IPluginInstaller", "uninstall: deleted " + file.getName());
                            } else {
                                AppLogger.error("IPluginInstaller", "uninstall: FAILED to delete file: " + file.getAbsolutePath());
                            }
                            // found is set for any file that existed, even if its delete failed,
                            // so the not-found warning appears only when none of the three
                            // existed.
                            found = true;
                        }
                    }
                    if (!found) {
                        AppLogger.warn("IPluginInstaller", "uninstall: plugin \"" + packageName + "\" not found");
                    }
                }
                // The toast and list refresh run however many deletions succeeded.
                Toast.makeText(fragment2.requireContext(), "已删除: " + configData.getName(), Toast.LENGTH_SHORT).show();
                fragment2.refreshList2();
                break;
            }
            case 2: {
                // (target=fragment, extra=int[] 选中项) — 保存选中值并刷新显示
                HomeFragment fragment = (HomeFragment) this.target;
                // Only modes[0] is read, and only at click time, so the saved value is whatever
                // the array holds when the button is pressed.
                int[] modes = (int[]) this.extra;
                InputModelViewModel featureList = fragment.viewModel;
                featureList.inputValue = modes[0];
                // inputValue is assigned first so saveInput stores the new mode; the mode text is
                // refreshed afterwards.
                featureList.saveInput();
                fragment.updateModeText();
                break;
            }
            case 3: {
                // (target=fragment, extra=entries) — 功能清单引擎选择
                SettingFragment fragment3 = (SettingFragment) this.target;
                // Index 0 stores true for the engine flag; any other index stores false.
                boolean z = which == 0;
                Registry registry = BundleUtils.tokenStore;
                // With no token store the choice is not persisted, and a failed save is only
                // logged; in both cases the summary and overlay updates below still run.
                if (registry != null) {
                    try {
                        registry.setBoolean(DataManage.Tag.FEATURE_LIST_ENGINE.key(), z);
                        registry.flush();
                    } catch (Exception e) {
                        okio.a_2.logError(e, new StringBuilder("save feature list engine failed: "), "SettingFragment", e);
                    }
                }
                String[] strArr = (String[]) this.extra;
                // extra must hold at least two labels: index 0 shows the first, any other index
                // the second.
                fragment3.binding.tvFeatureListEngineSummary.setText(which == 0 ? strArr[0] : strArr[1]);
                // Overlay work is skipped when no running service instance is recorded.
                FloatingWindowService svc = FloatingWindowService.runningInstance;
                if (svc != null) {
                    FloatingFeatureList old = svc.featureList;
                    // Both feature-list views are detached before either is reattached, so the
                    // previously shown one does not stay attached next to the new one.
                    if (old != null && old.isAttached()) {
                        svc.featureList.detach();
                    }
                    FeatureListView oldView = svc.featureListView;
                    if (oldView != null && oldView.isAttached()) {
                        svc.featureListView.detach();
                    }
                    // The engine used for reattaching comes from isNewFeatureListEnabled, not
                    // directly from which.
                    boolean fl = FloatingFeatureList.isNewFeatureListEnabled();
                    // The old-style view is created whenever that engine is active, even if it is
                    // not attached below; the new-style list is created only right before it is
                    // attached.
                    if (!fl && svc.featureListView == null) {
                        svc.featureListView = new FeatureListView(svc.getThemedContext());
                    }
                    // Reattaching happens only in landscape with the feature list enabled; in
                    // portrait both views stay detached after this click.
                    if (svc.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && FloatingWindowService.isFeatureListEnabled()) {
                        if (fl) {
                            if (svc.featureList == null) {
                                svc.featureList = new FloatingFeatureList(svc.getThemedContext());
                            }
                            svc.featureList.attach();
                        } else {
                            FeatureListView view = svc.featureListView;
                            if (view != null) {
                                view.attach();
                            }
                        }
                        // The shortcut list is refreshed only on the reattach path.
                        svc.refreshShortcutList();
                    }
                }
                dialog.dismiss();
                break;
            }
            // Text is trimmed before being handed over, so "  abc " reaches the consumer as "abc"
            // and whitespace-only input arrives as an empty string.
            case 4: {
                // (target=consumer, extra=input) — 将去除首尾空白的输入交给 consumer
                String trim = ((EditText) this.extra).getText().toString().trim();
                ((Consumer) this.target).accept(trim);
                break;
            }
            default: {
                // ACTION SELECT (target=activity, extra=items)
                int flags = VisualEditorEventActivity.NO_FLAGS;
                VisualEditorEventActivity activity = (VisualEditorEventActivity) this.target;
                String[] items = (String[]) this.extra;
                ActionModel actionItem = new ActionModel();
                // which indexes items, so the array's order must match the list shown; the chosen
                // label becomes a type through ActionType.fromName.
                ActionType actionType = ActionType.fromName(items[which]);
                actionItem.type = actionType;
                // Key-input types start with KEYCODE_A as their key; other types leave key unset.
                if (actionType == ActionType.INPUT_KEY || actionItem.type == ActionType.INPUT_KEY_GROUP) {
                    actionItem.key = "KEYCODE_A";
                }
                // Each new action starts with a repeat count of 1.
                actionItem.repeatCount = 1;
                activity.actionList.add(actionItem);
                // The item is appended at the end, so once the list holds 5 actions the adapter is
                // told about position 4 and the view scrolls there.
                activity.eventDraft.notifyItemInserted(activity.actionList.size() - 1);
                activity.binding.recyclerView.scrollToPosition(activity.actionList.size() - 1);
                activity.hasChanges = true;
                dialog.dismiss();
                break;
            }
        }
    }
}
