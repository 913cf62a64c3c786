/*
 * Robolectric tests of the home shell's config tab and of the visual editor's export. Each test
 * calls HomeActivityTest.openRegistry, installs configs through a PluginManager, then drives the
 * UI. manager() builds a fresh PluginManager on every call, so checks against it read what was
 * stored rather than the fragment's own objects. rows() lays the RecyclerView out so every
 * position has a bound holder, keyed by its package line.
 */
package io.elmelix.mio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.callbacks.ConfigInstallTest;
import app.ui.callbacks.PluginManager;
import app.ui3.ConfigViewHolder;
import io.elmelix.mio.HomeActivity;
import io.elmelix.mio.HomeActivityTest;
import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorActivity;
import ime.config.ConfigJsonHelper;
import org.robolectric.shadows.ShadowActivity;

/** The config tab of the home shell: its list, enable switch and delete confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigFragmentTest {

    /**
     * A new manager on each call, so every check re-reads the stored configs.
     */
    private static PluginManager manager() {
        return new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    }

    /** Lays the list out and maps each row's package line to its holder. */
    private static Map<String, ConfigViewHolder> rows(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. A
        // tall exact size binds every row, as long as all rows fit in 1920 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Map<String, ConfigViewHolder> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ConfigViewHolder vh = (ConfigViewHolder) list.findViewHolderForAdapterPosition(i);
            // A second row with the same package line would replace the first in the map.
            rows.put(vh.binding.tvPackageName.getText().toString(), vh);
        }
        return rows;
    }

    @Test
    public void listShowsInstalledConfigsSavesTheSwitchAndDeletes() {
        HomeActivityTest.openRegistry();
        String json = ConfigInstallTest.config(1, "{\"type\":\"INPUT_KEY\"}");
        manager().install2(json, false);
        // The second config is the first JSON with its package and name text replaced, so the two
        // differ only there.
        manager().install2(json.replace("demo.click", "demo.two").replace("连点", "二号"), false);

        HomeActivity activity = HomeActivityTest.showTab(R.id.config);
        ConfigFragment fragment = (ConfigFragment) HomeActivityTest.shownFragment(activity);
        Map<String, ConfigViewHolder> rows = rows(fragment.binding.recyclerView);
        assertEquals(2, rows.size());
        assertEquals("连点", rows.get("包名: demo.click").binding.tvConfigName.getText().toString());
        assertEquals("二号", rows.get("包名: demo.two").binding.tvConfigName.getText().toString());

        // Switching one off is written to its file and read back by a fresh manager.
        rows.get("包名: demo.two").binding.switchEnable.setChecked(false);
        // A fresh manager reads the flag back, which shows the switch change was saved, not just
        // shown.
        assertFalse(manager().getPlugin("demo.two").settings.flag);
        // The holders are looked up again because the switch change rebinds the row.
        assertEquals(View.VISIBLE, rows(fragment.binding.recyclerView).get("包名: demo.two").binding.cardWarning.getVisibility());

        // Deleting asks first; the positive button removes it from the manager and the list.
        rows.get("包名: demo.click").binding.btnDelete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除配置", HomeActivityTest.title(dialog));
        // Idling after the positive button lets the posted removal and list update run before
        // checking.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager().getPlugin("demo.click"));
        assertEquals(1, manager().listPlugins().size());
        assertEquals(java.util.Collections.singleton("包名: demo.two"), rows(fragment.binding.recyclerView).keySet());
    }

    @Test
    public void aRowReboundForAnEnabledConfigShowsNoDisabledWarning() {
        HomeActivityTest.openRegistry();
        manager().install2(ConfigInstallTest.config(1, "{\"type\":\"INPUT_KEY\"}"), false);
        HomeActivity activity = HomeActivityTest.showTab(R.id.config);
        RecyclerView list = ((ConfigFragment) HomeActivityTest.shownFragment(activity)).binding.recyclerView;

        rows(list).get("包名: demo.click").binding.switchEnable.setChecked(false);
        // The holder is re-read after the change so the warning is checked on the rebound row.
        ConfigViewHolder row = rows(list).get("包名: demo.click");
        assertTrue(row.binding.tvWarning.isShown());
        // Switching it back on rebinds the same row for the now enabled config.
        row.binding.switchEnable.setChecked(true);
        assertFalse(rows(list).get("包名: demo.click").binding.tvWarning.isShown());
    }

    @Test
    public void visualEditorExportsTheLoadedConfigToTheChosenFile() throws Exception {
        HomeActivityTest.openRegistry();
        manager().install2(ConfigInstallTest.config(1, "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}"), false);
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), VisualEditorActivity.class)
                .putExtra("extra_package_name", "demo.click");
        VisualEditorActivity editor = Robolectric.buildActivity(VisualEditorActivity.class, start).setup().get();
        // The config loads on a background thread that posts back to the main thread.
        long until = System.currentTimeMillis() + 5000;
        // Polls for the loaded draft for up to five seconds, idling the looper so the posted
        // result lands.
        while (editor.configDraft == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Export asks for a document to create, suggesting the package name plus .json as the
        // title.
        editor.binding.toolbar.getMenu().performIdentifierAction(R.id.action_export, 0);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.getAction());
        assertEquals("demo.click.json", asked.intent.getStringExtra(Intent.EXTRA_TITLE));
        File out = new File(editor.getCacheDir(), "export.json");
        // The test answers with a file URI in the cache directory. The written bytes must equal
        // the JSON of the stored plugin.
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConfigJsonHelper.pluginToJsonString(manager().getPlugin("demo.click")),
                new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }
}
