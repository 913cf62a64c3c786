/*
 * Collects log entries for the run log screen from the files AppLogger keeps, or, for kind 1,
 * shows the export-failure toast. Kind 0 flushes pending entries, lists and sorts the log
 * directory, and reads each text or binary file the current storage mode allows. It then reverses
 * the combined list and hands it to RunLogTask kind 1 on the UI thread. RunLogTask posts this
 * class with kind 1 when writing an export file fails.
 */
package app.ui2;

import android.util.Log;
import android.widget.Toast;

import app.log.AppLogger;
import app.log.LogEntry;

import app.log.AppLogger.StorageMode;

import io.elmelix.mio.RunLogActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RunLogLoader implements Runnable {

    public final int kind;

    public final RunLogActivity activity;

    public RunLogLoader(RunLogActivity activity, int index) {
        this.kind = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        RunLogActivity act = this.activity;
        switch (this.kind) {
            case 0:
                int i = RunLogActivity.DEFAULT_VALUE;
                List<LogEntry> all;
                AppLogger appLogger = AppLogger.getInstance();
                // When logging is disabled no file is read and the screen receives an empty list.
                if (!appLogger.enabled.get()) {
                    all = Collections.emptyList();
                } else {
                    appLogger.flushPending();
                    File logDir = appLogger.getLogDir();
                    // A null or missing directory yields an empty list, the same as a directory
                    // with no files.
                    if (logDir == null || !logDir.exists()) {
                        all = Collections.emptyList();
                    } else {
                        all = new ArrayList<>();
                        File[] files = logDir.listFiles();
                        if (files != null) {
                            // Files are read in the order this comparator gives; the final reverse
                            // then flips the combined entry order across all files.
                            Arrays.sort(files, new androidx.constraintlayout.core.utils.KindComparator(3));
                            for (File file : files) {
                                if (file.isFile()) {
                                    String name = file.getName();
                                    boolean isTxt = name.endsWith(".txt");
                                    boolean isBin = name.endsWith(".bin");
                                    StorageMode mode = appLogger.storageMode;
                                    // A file whose extension does not match the storage mode is
                                    // skipped, and a file that is neither .txt nor .bin is never
                                    // read in any mode.
                                    if (mode == StorageMode.TXT_ONLY && !isTxt) continue;
                                    if (mode == StorageMode.BINARY_ONLY && !isBin) continue;
                                    // In BOTH mode only the text files are read.
                                    if (mode == StorageMode.BOTH && !isTxt) continue;
                                    if (isTxt) {
                                        List<LogEntry> entries = new ArrayList<>();
                                        BufferedReader br = null;
                                        try {
                                            br = new BufferedReader(new FileReader(file));
                                            // If reading throws, addAll never completes, so a
                                            // failed text file adds no entries while the other
                                            // files still load.
                                            entries.addAll(appLogger.readEntries(br));
                                        } catch (IOException e) {
                                            Log.e("AppLogger", "read txt file failed: " + file.getName(), e);
                                        } finally {
                                            AppLogger.closeQuietly(br);
                                        }
                                        all.addAll(entries);
                                    } else if (isBin) {
                                        List<LogEntry> entries = new ArrayList<>();
                                        DataInputStream dis = null;
                                        try {
                                            dis = new DataInputStream(new FileInputStream(file));
                                            // available() serves as the end test, so reading goes
                                            // on while the stream reports unread bytes.
                                            while (dis.available() > 0) {
                                                try {
                                                    entries.add(AppLogger.readBinaryEntry(dis));
                                                } catch (IOException e) {
                                                    Log.w("AppLogger", "parse binary entry failed, skip");
                                                    // A bad record stops this file only; entries parsed
                                                    // before it are kept and still added below.
                                                    break;
                                                }
                                            }
                                        } catch (IOException e) {
                                            Log.e("AppLogger", "read binary file failed: " + file.getName(), e);
                                        } finally {
                                            AppLogger.closeQuietly(dis);
                                        }
                                        all.addAll(entries);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reversed so the last entry read comes first, e.g. entries A, B, C from the files
                // are shown as C, B, A.
                Collections.reverse(all);
                act.runOnUiThread(new RunLogTask(act, all, 1));
                return;
            default:
                int i2 = RunLogActivity.DEFAULT_VALUE;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(act, "\u5bfc\u51fa\u5931\u8d25", 0).show();
                return;
        }
    }
}
