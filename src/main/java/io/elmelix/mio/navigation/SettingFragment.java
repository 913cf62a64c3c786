package io.elmelix.mio.navigation;

import app.floating.FloatingFeatureList;
import app.holder.BundleUtils;
import app.ui.callbacks.NewToastSwitchListener;
import app.ui.callbacks.SettingItemClickListener;
import app.ui.callbacks.SettingSwitchListener;
import app.ui.callbacks.SettingUriResultCallback;
import app.ui.callbacks.ShortcutSoundClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import api.ApiClientProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.databinding.FragmentSettingBinding;
import io.elmelix.mio.utils.DataManage;

import okio.a_2;

import registry.Registry;

/**
 * 设置页。每一项的值存在 BundleUtils.tokenStore 中 DataManage.Tag 的键下，打开页面时读回显示。
 */
public class SettingFragment extends Fragment {

    public FragmentSettingBinding binding;

    /** Which sound the audio picker is choosing: true the press sound, false the release sound. */
    public boolean pendingSync;

    /** Audio picker of the shortcut sounds (SettingUriResultCallback mode 0). */
    public ActivityResultLauncher<String[]> shortcutSoundOnPicker;

    /** Image picker of the crosshair icon (SettingUriResultCallback mode 1). */
    public ActivityResultLauncher<String[]> shortcutSoundOffPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shortcutSoundOnPicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
                new SettingUriResultCallback(this, 0));
        shortcutSoundOffPicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
                new SettingUriResultCallback(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stored states are shown before the switch listeners are set, so showing them saves
        // nothing.
        binding.switchPanelPortrait.setChecked(getBoolean(DataManage.Tag.PANEL_PORTRAIT));
        binding.switchSnapToEdge.setChecked(getBoolean(DataManage.Tag.SNAP_TO_EDGE));
        binding.switchActionToast.setChecked(getBoolean(DataManage.Tag.ACTION_TOAST_ENABLED));
        binding.switchUseNewToast.setChecked(getBoolean(DataManage.Tag.NEW_TOAST_ENABLED));
        binding.switchAutoOpenGame.setChecked(isAutoOpenGameEnabled());

        int themeMode = ApiClientProvider.getThemeMode(BundleUtils.tokenStore);
        binding.tvThemeModeSummary.setText(themeMode == 1 ? "暗色模式" : themeMode == 2 ? "浅色模式" : "跟随系统");
        String[] styles = {"轮廓描边", "右侧竖条", "分隔条", "纯文字"};
        binding.tvFeatureListStyleSummary.setText(styles[Math.max(0, Math.min(3, FloatingFeatureList.featureListStyle()))]);
        binding.tvFeatureListEngineSummary.setText(FloatingFeatureList.isNewFeatureListEnabled()
                ? "新版 (GL 渲染)" : "旧版 (传统视图)");
        binding.tvFeatureListWatermarkSummary.setText(FloatingFeatureList.watermarkText());
        binding.tvNewToastPositionSummary.setText(FloatingFeatureList.newToastPosition() == 1 ? "顶部" : "底部");
        updateNewToastColorSummary();
        updateCrosshairIconSummary();
        updateShortcutSoundSummary();
        updateAutoOpenGameSummary();

        binding.switchPanelPortrait.setOnCheckedChangeListener(new SettingSwitchListener(this, 0));
        binding.switchSnapToEdge.setOnCheckedChangeListener(new SettingSwitchListener(this, 1));
        binding.switchActionToast.setOnCheckedChangeListener(new SettingSwitchListener(this, 2));
        binding.switchAutoOpenGame.setOnCheckedChangeListener(new SettingSwitchListener(this, 3));
        binding.switchUseNewToast.setOnCheckedChangeListener(new NewToastSwitchListener());

        // The numbers are SettingItemClickListener's ITEM_* ids; the permission item takes its
        // default case.
        binding.settingBtnShizuku.setOnClickListener(new SettingItemClickListener(this, 0));
        binding.settingBtnKeyboard.setOnClickListener(new SettingItemClickListener(this, 1));
        binding.settingBtnDeveloperMode.setOnClickListener(new SettingItemClickListener(this, 2));
        binding.settingBtnTerminal.setOnClickListener(new SettingItemClickListener(this, 3));
        binding.settingBtnSecurity.setOnClickListener(new SettingItemClickListener(this, 4));
        binding.settingBtnRunLog.setOnClickListener(new SettingItemClickListener(this, 5));
        binding.settingBtnCrashLog.setOnClickListener(new SettingItemClickListener(this, 6));
        binding.settingBtnShortcutSoundOn.setOnClickListener(new SettingItemClickListener(this, 7));
        binding.settingBtnShortcutSoundOff.setOnClickListener(new SettingItemClickListener(this, 8));
        binding.settingBtnThemeMode.setOnClickListener(new SettingItemClickListener(this, 9));
        binding.settingBtnFeatureListStyle.setOnClickListener(new SettingItemClickListener(this, 10));
        binding.settingBtnNewToastPosition.setOnClickListener(new SettingItemClickListener(this, 11));
        binding.settingBtnCrosshairIcon.setOnClickListener(new SettingItemClickListener(this, 12));
        binding.settingBtnNewToastColor.setOnClickListener(new SettingItemClickListener(this, 14));
        binding.settingBtnDeveloper.setOnClickListener(new SettingItemClickListener(this, 15));
        binding.settingBtnFeatureListWatermark.setOnClickListener(new SettingItemClickListener(this, 16));
        binding.settingBtnFeatureListEngine.setOnClickListener(new SettingItemClickListener(this, 17));
        binding.settingBtnCheckUpdate.setOnClickListener(new SettingItemClickListener(this, 18));
        binding.settingBtnDonate.setOnClickListener(new SettingItemClickListener(this, 19));
        binding.settingBtnBackup.setOnClickListener(new SettingItemClickListener(this, 20));
        binding.settingBtnImportBackup.setOnClickListener(new SettingItemClickListener(this, 21));
        binding.settingBtnClear.setOnClickListener(new SettingItemClickListener(this, 22));
        binding.settingBtnHelp.setOnClickListener(new SettingItemClickListener(this, 23));
        binding.settingBtnPermission.setOnClickListener(new SettingItemClickListener(this, 24));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private static boolean getBoolean(DataManage.Tag tag) {
        Registry store = BundleUtils.tokenStore;
        return store != null && store.getBoolean(tag.getKey());
    }

    public static boolean isAutoOpenGameEnabled() {
        return getBoolean(DataManage.Tag.AUTO_OPEN_GAME);
    }

    /** An empty string when no package is stored. */
    public static String getAutoOpenGamePackage() {
        Registry store = BundleUtils.tokenStore;
        return store != null ? store.getString(DataManage.Tag.AUTO_OPEN_GAME_PACKAGE.getKey()) : "";
    }

    public final void saveAutoOpenGame(String packageName, boolean enabled) {
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
            try {
                store.setBoolean(DataManage.Tag.AUTO_OPEN_GAME.getKey(), enabled);
                store.putString(DataManage.Tag.AUTO_OPEN_GAME_PACKAGE.getKey(), packageName);
                store.flush();
            } catch (Exception e) {
                a_2.logError(e, new StringBuilder("save auto open game failed: "), "SettingFragment", e);
            }
        }
        binding.switchAutoOpenGame.setChecked(enabled);
        updateAutoOpenGameSummary();
    }

    public final void updateAutoOpenGameSummary() {
        String pkg = getAutoOpenGamePackage();
        binding.tvAutoOpenGameSummary.setText(isAutoOpenGameEnabled() && !pkg.isEmpty() ? pkg : "未启用");
    }

    /** An empty string means the bundled sound. */
    public static String getSoundUri(DataManage.Tag tag) {
        Registry store = BundleUtils.tokenStore;
        return store != null ? store.getString(tag.getKey()) : "";
    }

    public final void saveShortcutSound(DataManage.Tag tag, String uri) {
        Registry store = BundleUtils.tokenStore;
        if (store != null) {
            try {
                store.putString(tag.getKey(), uri);
                store.flush();
            } catch (Exception e) {
                a_2.logError(e, new StringBuilder("save shortcut sound failed: "), "SettingFragment", e);
            }
        }
        updateShortcutSoundSummary();
    }

    public final void updateShortcutSoundSummary() {
        binding.tvShortcutSoundOnSummary.setText(getSoundUri(DataManage.Tag.SHORTCUT_SOUND_ON).isEmpty() ? "默认" : "自定义");
        binding.tvShortcutSoundOffSummary.setText(getSoundUri(DataManage.Tag.SHORTCUT_SOUND_OFF).isEmpty() ? "默认" : "自定义");
    }

    /** The dialog of one shortcut sound: pick a file, listen, or reset. */
    public final void showShortcutSoundDialog(boolean down) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(down ? "按下音效" : "抬起音效")
                .setItems(new CharSequence[]{"选择音频文件", "试听", "重置"}, new ShortcutSoundClickListener(this, down))
                .setNegativeButton("取消", null)
                .show();
    }

    /** null stores -1, which FloatingFeatureList.newToastColor reads as the theme colour. */
    public static void saveNewToastColor(Integer color) {
        Registry store = BundleUtils.tokenStore;
        if (store == null) return;
        try {
            store.setInt(color != null ? color : -1, DataManage.Tag.NEW_TOAST_COLOR.getKey());
            store.flush();
        } catch (Exception e) {
            a_2.logError(e, new StringBuilder("save new toast color failed: "), "SettingFragment", e);
        }
    }

    public final void updateNewToastColorSummary() {
        Registry store = BundleUtils.tokenStore;
        String key = DataManage.Tag.NEW_TOAST_COLOR.getKey();
        int color = store != null && store.contains(key) ? store.getInt(key) : -1;
        binding.tvNewToastColorSummary.setText(color == -1 ? "跟随软件主题"
                : String.format("#%06X", color & 0xFFFFFF));
    }

    public final void updateCrosshairIconSummary() {
        Registry store = BundleUtils.tokenStore;
        String uri = store != null ? store.getString(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ICON_URI.getKey()) : "";
        binding.tvCrosshairIconSummary.setText(uri.isEmpty() ? "默认" : "自定义");
    }
}
