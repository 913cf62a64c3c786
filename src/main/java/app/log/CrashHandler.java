/*
 * Handles an uncaught exception by writing a crash report file and then passing the exception to
 * defaultHandler, or ending the process when there is none. writeCrashLog picks a directory, using
 * logPath when external storage is mounted and otherwise the cache "crash" folder when context is
 * set. It then names the file prefix + timestamp + suffix and writes the crash time, optional app
 * and device details from dumpAppInfo, the stack trace, and optionally each cause. All settings
 * are public fields read at crash time.
 */
package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Objects;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    static {
        new Handler(Looper.getMainLooper());
    }

    public static volatile CrashHandler instance;

    public Context context;

    /**
     * When true, the app and device lines from dumpAppInfo follow the crash time line.
     */
    public boolean includeAppInfo;

    public String logPath;

    /**
     * filePrefix and fileSuffix are concatenated around the timestamp; a null value appears as
     * "null" in the file name.
     */
    public String filePrefix;

    public String fileSuffix;

    public int logRetentionDays;

    /**
     * printStackTrace already includes the "Caused by" chain. When this flag is true, each cause
     * is also printed again as its own section.
     */
    public boolean printCauses;

    /**
     * When null, the timestamp falls back to the pattern yyyy-MM-dd_HH-mm-ss.
     */
    public DateTimeFormatter dateFormatter;

    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (throwable == null) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, null);
            }
            return;
        }

        try {
            writeCrashLog(throwable);
        } catch (Exception e) {
            Log.e("CrashHandler", "uncaughtException: handle crash failed", e);
        } finally {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                // halt(0) stops the VM at once without running shutdown hooks, in case killProcess
                // has not already ended it.
                android.os.Process.killProcess(android.os.Process.myPid());
                Runtime.getRuntime().halt(0);
            }
        }
    }

    /**
     * Writes nothing when context is null. If the package lookup fails, a single failure line is
     * written in place of the details.
     */
    public final void dumpAppInfo(PrintWriter writer) {
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

                writer.println("App Package: " + context.getPackageName());
                writer.println("App Version Name: " + Objects.toString(packageInfo.versionName, "N/A"));
                writer.println("App Version Code: " + packageInfo.versionCode);
                writer.println("OS Version: " + Build.VERSION.RELEASE);
                writer.println("OS SDK Int: " + Build.VERSION.SDK_INT);
                writer.println("Device Vendor: " + Build.MANUFACTURER);
                writer.println("Device Model: " + Build.MODEL);
                writer.println("Device Supported ABIs: " + String.join(", ", Build.SUPPORTED_ABIS));
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("CrashHandler", "dump app info failed", e);
                writer.println("Dump App Info Failed: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the written file, or null if the directory cannot be created or the write fails.
     */
    public final File writeCrashLog(Throwable throwable) {
        File logDirFile;
        String state = Environment.getExternalStorageState();

        // Read-only counts as mounted, so logPath is used in that state too.
        boolean sdCardMounted = Environment.MEDIA_MOUNTED.equals(state)
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);

        if (sdCardMounted) {
            logDirFile = new File(logPath);
        } else {
            Log.w("CrashHandler", "SD card unmounted, use internal storage");
            // The internal fallback applies only when context is set. Otherwise logPath is used
            // even with storage unmounted.
            if (context != null) {
                logDirFile = new File(context.getCacheDir(), "crash");
            } else {
                logDirFile = new File(logPath);
            }
        }

        if (!logDirFile.exists()) {
            if (!logDirFile.mkdirs()) {
                Log.e("CrashHandler", "create log dir failed: " + logDirFile.getAbsolutePath());
                return null;
            }
        }

        String timestampItem;

        if (dateFormatter != null) {
            timestampItem = LocalDateTime.now().format(dateFormatter);
        } else {
            timestampItem = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
        }

        String fileName = filePrefix + timestampItem + fileSuffix;
        File crashLogFile = new File(logDirFile, fileName);

        // Opened with append set to false, so two crashes that produce the same timestamp string
        // write the same file, and the later one replaces the earlier.
        try (PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(crashLogFile, false)))) {
            printWriter.println("Crash Time: " + timestampItem);

            if (includeAppInfo) {
                dumpAppInfo(printWriter);
            }

            printWriter.println("\nCrash Stack Trace:");
            throwable.printStackTrace(printWriter);

            if (printCauses) {
                Throwable cause = throwable.getCause();
                while (cause != null) {
                    printWriter.println("\nCause Stack Trace:");
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
            }

            printWriter.flush();
            Log.d("CrashHandler", "dump crash log success: " + crashLogFile.getAbsolutePath());

            // try-with-resources closes the writer before the file is returned.
            return crashLogFile;
        } catch (IOException e) {
            Log.e("CrashHandler", "dump crash log failed", e);
            return null;
        }
    }
}
