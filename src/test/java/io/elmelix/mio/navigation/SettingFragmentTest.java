package io.elmelix.mio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.elmelix.mio.BackupActivity;
import io.elmelix.mio.CheckUpdateActivity;
import io.elmelix.mio.ClearDataActivity;
import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.DeveloperActivity;
import io.elmelix.mio.DeveloperModeActivity;
import io.elmelix.mio.DonateActivity;
import io.elmelix.mio.HelpActivity;
import io.elmelix.mio.HomeActivity;
import io.elmelix.mio.HomeActivityTest;
import io.elmelix.mio.ImportBackupActivity;
import io.elmelix.mio.PermissionActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.RunLogActivity;
import io.elmelix.mio.SecurityActivity;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.TerminalActivity;
import io.elmelix.mio.utils.DataManage.Tag;
import registry.Registry;

/** The setting tab of HomeActivity: each setting is saved under its key and shown on reopening. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingFragmentTest {
    private Registry registry;
    private HomeActivity activity;
    private SettingFragment settings;

    @Before
    public void start() {
        registry = HomeActivityTest.openRegistry();
        open();
    }

    /** Reads the registry back from its file and opens the setting tab again. */
    private void open() {
        HomeActivityTest.openRegistry();
        activity = HomeActivityTest.showTab(R.id.navigation_setting);
        settings = (SettingFragment) HomeActivityTest.shownFragment(activity);
    }

    /** Presses a dialog button; its listener runs from the main looper. */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(int item) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dialog().getListView()).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesAreSavedAndShownAfterReopening() {
        settings.binding.switchPanelPortrait.setChecked(true);
        settings.binding.switchSnapToEdge.setChecked(true);
        settings.binding.switchActionToast.setChecked(true);
        settings.binding.switchUseNewToast.setChecked(true);
        open();
        assertTrue(settings.binding.switchPanelPortrait.isChecked());
        assertTrue(settings.binding.switchSnapToEdge.isChecked());
        assertTrue(settings.binding.switchActionToast.isChecked());
        assertTrue(settings.binding.switchUseNewToast.isChecked());
        assertTrue(HomeActivityTest.openRegistry().getBoolean(Tag.PANEL_PORTRAIT.key()));
    }

    @Test
    public void themeModeIsAppliedSavedAndShown() {
        settings.binding.settingBtnThemeMode.performClick();
        assertEquals("主题模式", HomeActivityTest.title(dialog()));
        choose(1);
        // The new night mode recreates the screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        open();
        assertEquals("暗色模式", settings.binding.tvThemeModeSummary.getText().toString());
        assertEquals(1, HomeActivityTest.openRegistry().getInt(Tag.THEME_MODE.key()));
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void anUnknownThemeModeFallsBackToFollowTheSystem() {
        registry.putInt(Tag.THEME_MODE.key(), 7);
        registry.flush();
        open();
        assertEquals("跟随系统", settings.binding.tvThemeModeSummary.getText().toString());
        settings.binding.settingBtnThemeMode.performClick();
        assertEquals(0, dialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void anUnknownFeatureListStyleShowsTheNearestStyle() {
        registry.setInt(9, Tag.FEATURE_LIST_STYLE.key());
        registry.flush();
        open();
        assertEquals("纯文字", settings.binding.tvFeatureListStyleSummary.getText().toString());
        settings.binding.settingBtnFeatureListStyle.performClick();
        assertEquals(3, dialog().getListView().getCheckedItemPosition());
        choose(1);
        assertEquals("右侧竖条", settings.binding.tvFeatureListStyleSummary.getText().toString());
        open();
        assertEquals("右侧竖条", settings.binding.tvFeatureListStyleSummary.getText().toString());
    }

    @Test
    public void engineWatermarkAndToastPositionAreSaved() {
        settings.binding.settingBtnFeatureListEngine.performClick();
        choose(1);
        settings.binding.settingBtnFeatureListWatermark.performClick();
        ((EditText) dialog().findViewById(R.id.editInput)).setText("Mio Pro");
        press(DialogInterface.BUTTON_POSITIVE);
        settings.binding.settingBtnNewToastPosition.performClick();
        choose(1);
        open();
        assertEquals("旧版 (传统视图)", settings.binding.tvFeatureListEngineSummary.getText().toString());
        assertEquals("Mio Pro", settings.binding.tvFeatureListWatermarkSummary.getText().toString());
        assertEquals("顶部", settings.binding.tvNewToastPositionSummary.getText().toString());
    }

    @Test
    public void newToastColourIsPickedFromThePaletteOrFollowsTheTheme() {
        settings.binding.settingBtnNewToastColor.performClick();
        View swatch = findGrid(dialog().getWindow().getDecorView()).getChildAt(2);
        swatch.performClick();
        assertEquals("#F44336", settings.binding.tvNewToastColorSummary.getText().toString());
        open();
        assertEquals("#F44336", settings.binding.tvNewToastColorSummary.getText().toString());
        settings.binding.settingBtnNewToastColor.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("跟随软件主题", settings.binding.tvNewToastColorSummary.getText().toString());
    }

    private static GridLayout findGrid(View view) {
        if (view instanceof GridLayout) return (GridLayout) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridLayout found = findGrid(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void crosshairIconAndShortcutSoundArePickedByUri() {
        settings.binding.settingBtnCrosshairIcon.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://icons/1")));
        assertEquals("content://icons/1", HomeActivityTest.openRegistry().getString(Tag.APP_CONFIG_FLOAT_CROSSHAIR_ICON_URI.key()));

        settings.binding.settingBtnShortcutSoundOn.performClick();
        choose(0);
        Intent sound = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(sound, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://sounds/1")));
        open();
        assertEquals("自定义", settings.binding.tvCrosshairIconSummary.getText().toString());
        assertEquals("自定义", settings.binding.tvShortcutSoundOnSummary.getText().toString());
        assertEquals("默认", settings.binding.tvShortcutSoundOffSummary.getText().toString());

        settings.binding.settingBtnShortcutSoundOn.performClick();
        choose(2);
        assertEquals("默认", settings.binding.tvShortcutSoundOnSummary.getText().toString());
    }

    @Test
    public void autoOpenGameTakesAPresetPackage() {
        settings.binding.switchAutoOpenGame.setChecked(true);
        dialog().findViewById(R.id.btn_preset_netease).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        open();
        assertTrue(settings.binding.switchAutoOpenGame.isChecked());
        assertEquals("com.netease.x19", settings.binding.tvAutoOpenGameSummary.getText().toString());

        settings.binding.switchAutoOpenGame.setChecked(false);
        assertFalse(SettingFragment.isAutoOpenGameEnabled());
        assertEquals("com.netease.x19", SettingFragment.getAutoOpenGamePackage());
    }

    @Test
    public void itemButtonsOpenTheirScreens() {
        Object[][] items = {
                {settings.binding.settingBtnTerminal, TerminalActivity.class},
                {settings.binding.settingBtnCrashLog, CrashLogActivity.class},
                {settings.binding.settingBtnRunLog, RunLogActivity.class},
                {settings.binding.settingBtnBackup, BackupActivity.class},
                {settings.binding.settingBtnImportBackup, ImportBackupActivity.class},
                {settings.binding.settingBtnClear, ClearDataActivity.class},
                {settings.binding.settingBtnCheckUpdate, CheckUpdateActivity.class},
                {settings.binding.settingBtnDeveloper, DeveloperActivity.class},
                {settings.binding.settingBtnDeveloperMode, DeveloperModeActivity.class},
                {settings.binding.settingBtnDonate, DonateActivity.class},
                {settings.binding.settingBtnHelp, HelpActivity.class},
                {settings.binding.settingBtnSecurity, SecurityActivity.class},
                {settings.binding.settingBtnPermission, PermissionActivity.class},
                {settings.binding.settingBtnShizuku, ShizukuManageActivity.class},
        };
        for (Object[] item : items) {
            ((View) item[0]).performClick();
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        settings.binding.settingBtnKeyboard.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
