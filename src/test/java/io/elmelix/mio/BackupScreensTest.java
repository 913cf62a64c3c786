/*
 * Drives the backup, import and clear-data activities under Robolectric and checks what ends up in
 * the exported files and in the registry. export exports with one list choice, waits for the share
 * chooser and parses the file written under cache/backup. importFile writes a JSON file, presses
 * import and feeds that file back as the picker's result. settle pumps the main looper until a
 * condition holds. Unlike AccountServer.settle, it does not assert, so callers check the result
 * themselves.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.holder.BundleUtils;
import io.elmelix.mio.utils.DataManage.Tag;
import registry.Registry;

/** Backup, import and clear-data screens, started behind the integrity check. */
@RunWith(RobolectricTestRunner.class)
public class BackupScreensTest {

    /** FileProvider keeps each authority's roots in a static map, but every test has its own data folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The cache is a private static field, so it is cleared by reflection before each test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * choice is the export dialog's list index: 0 leaves the token out and 1 keeps it.
     */
    static JSONObject export(int choice) throws Exception {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        activity.binding.btnExport.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().setItemChecked(choice, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File dir = new File(activity.getCacheDir(), "backup");
        // The chooser only starts once the export has written its file, so it is the signal to
        // read the file.
        settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File file = dir.listFiles()[0];
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backupHoldsTheSettingsAndTheNonSensitiveOneLeavesTheTokenOut() throws Exception {
        Registry registry = BundleUtils.registry;
        registry.put(Tag.WATERMARK_TEXT.key(), "水印");
        registry.put(Tag.CROSSHAIR_SIZE.key(), 42);
        registry.put(Tag.TOKEN.key(), "secret-token");

        JSONObject backup = export(0);
        // The export format is version 1, with settings under "data".
        assertEquals(1, backup.getInt("version"));
        JSONObject data = backup.getJSONObject("data");
        assertEquals("水印", data.getString(Tag.WATERMARK_TEXT.key()));
        assertEquals(42, data.getInt(Tag.CROSSHAIR_SIZE.key()));
        // Choice 0 leaves the token out, while choice 1 includes it with its value.
        assertFalse(data.has(Tag.TOKEN.key()));

        assertEquals("secret-token", export(1).getJSONObject("data").getString(Tag.TOKEN.key()));
    }

    static ImportBackupActivity importFile(String json) throws Exception {
        ImportBackupActivity activity = Robolectric.buildActivity(ImportBackupActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "in.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        activity.binding.btnImport.performClick();
        // The picker intent is taken from the started-for-result list, and receiveResult hands
        // back the file's URI as if the user had picked it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    @Test
    public void importBringsTheSettingsBackAndSkipsUnknownKeys() throws Exception {
        Registry registry = BundleUtils.registry;
        registry.put(Tag.WATERMARK_TEXT.key(), "水印");
        registry.put(Tag.CROSSHAIR_SIZE.key(), 42);
        JSONObject backup = export(1);
        // Empties the registry so that only the import can bring the values back.
        for (Object key : registry.listKeys()) {
            registry.remove((String) key);
        }
        // Counts the exported keys before adding the unknown one, so the message is expected to
        // report known restored and 1 skipped.
        int known = backup.getJSONObject("data").length();
        backup.getJSONObject("data").put("no.such.key", "x");

        importFile(backup.toString());
        // Import finishes asynchronously, so the test waits until a result AlertDialog is showing.
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("水印", registry.getString(Tag.WATERMARK_TEXT.key()));
        assertEquals(42, registry.getInt(Tag.CROSSHAIR_SIZE.key()));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("导入完成。共恢复 " + known + " 项，跳过 1 项未知数据。", message.getText().toString());
    }

    @Test
    public void importRefusesAnotherVersion() throws Exception {
        // A version other than 1 is refused with a toast, and none of its data is written.
        importFile("{\"version\":2,\"data\":{\"" + Tag.WATERMARK_TEXT.key() + "\":\"x\"}}");
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("不支持的备份版本: 2", ShadowToast.getTextOfLatestToast());
        assertFalse(BundleUtils.registry.contains(Tag.WATERMARK_TEXT.key()));
    }

    @Test
    public void clearingEmptiesTheRegistryAndRestarts() throws Exception {
        Registry registry = BundleUtils.registry;
        registry.put(Tag.WATERMARK_TEXT.key(), "水印");
        registry.put(Tag.TOKEN.key(), "secret-token");
        ClearDataActivity activity = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
        // A file under files/configs, which clearing must also delete.
        File kept = new File(activity.getFilesDir(), "configs/a.json");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[] {1});

        activity.findViewById(R.id.btnClearAll).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(registry.listKeys().isEmpty());
        assertFalse(kept.exists());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // After clearing, the activity restarts the app at MainActivity.
        assertEquals("io.elmelix.mio.MainActivity", restart.getComponent().getClassName());
    }
}
