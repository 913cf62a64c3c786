/*
 * Runnable that carries one of two jobs, picked by kind: a beacon color calculation handed to
 * ToolBeaconColorCalculationFragment, or an export of Registry values as JSON into the
 * BackupActivity cache directory. Target and payload are untyped and cast per kind, so the caller
 * must pair them correctly with the kind. The flag is passed straight to the beacon job and
 * decides for the export whether sensitive tags are withheld. The export reports back by posting
 * TaskRunnable on success or DispatchRunnable on failure to the activity's UI thread.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import app.ui.callbacks.DispatchRunnable;
import app.ui.callbacks.TaskRunnable;

import io.elmelix.mio.BackupActivity;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public BackgroundTask(Object target, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean skipSensitive = this.flag;
        Object target = this.target;
        Object payload = this.payload;
        // Kind 0 expects a ToolBeaconColorCalculationFragment target and a String payload; any
        // other kind expects a BackupActivity target and a Registry payload.
        switch (this.kind) {
            case 0:
                String input = (String) payload;
                ToolBeaconColorCalculationFragment.runBeaconCalculation((ToolBeaconColorCalculationFragment) target, input, skipSensitive);
                return;
            default:
                Registry registry = (Registry) payload;
                int i = BackupActivity.defaultFlag;
                BackupActivity backupActivity = (BackupActivity) target;
                try {
                    JSONObject data = new JSONObject();
                    ArrayList skippedKeys = new ArrayList();
                    // Tags whose key is empty or absent from the registry are left out entirely;
                    // when the flag is set, sensitive tags are recorded in skippedKeys instead of
                    // being exported.
                    for (DataManage.Tag tag : Collections.unmodifiableList(Arrays.asList(DataManage.Tag.values()))) {
                        String key = tag.key();
                        if (!key.isEmpty() && registry.contains(key)) {
                            if (skipSensitive && tag.isSensitive()) {
                                skippedKeys.add(key);
                            } else {
                                // Type ordinal 0 is read as a String, 1 as an int and 2 as a
                                // boolean; a tag with any other ordinal is silently omitted.
                                int ordinal = tag.type().ordinal();
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        if (ordinal == 2) {
                                            data.put(key, registry.getBoolean(key));
                                        }
                                    } else {
                                        data.put(key, registry.getInt(key));
                                    }
                                } else {
                                    data.put(key, registry.getString(key));
                                }
                            }
                        }
                    }
                    JSONObject root = new JSONObject();
                    root.put("version", 1);
                    root.put("export_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                    root.put("data", data);
                    File file = new File(backupActivity.getCacheDir(), "backup");
                    // Only plain files in the backup folder are deleted, so after a successful run
                    // it holds just this export besides any subdirectories.
                    if (file.exists()) {
                        for (File entry : file.listFiles()) {
                            if (entry.isFile()) {
                                entry.delete();
                            }
                        }
                    }
                    file.mkdirs();
                    File backupFile = new File(file, "mio_backup_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".json");
                    // try-with-resources closes the writer even when write throws, and the
                    // exception then reaches the catch below.
                    try (Writer writer = new FileWriter(backupFile)) {
                        writer.write(root.toString(4));
                    }
                    backupActivity.runOnUiThread(new TaskRunnable(backupActivity, skippedKeys, 6, backupFile));
                    return;
                } catch (Exception e) {
                    backupActivity.runOnUiThread(new DispatchRunnable(16, backupActivity, e));
                    return;
                }
        }
    }
}
