/*
 * Runs once at process start and wires up the app's shared singletons before any component runs.
 * onCreate publishes the instance, then starts the native integrity monitor and the startup
 * initializer. It opens the on-disk registry and shares it through the three BundleUtils stores,
 * applies the saved theme from that store, and points the HTTP client at an endpoint. It then
 * installs the crash handler, starts the background logger, launches a dispatch thread and finally
 * registers lifecycle callbacks. Order matters here: the theme read depends on the registry opened
 * just before it.
 */
package io.elmelix.mio.app;

import api.ApiClientProvider;

import app.startup.core.AppInitializer;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import app.log.AppLogger.StorageMode;

import app.api.Endpoints;

import app.holder.BundleUtils;

import io.elmelix.mio.utils.ApkIntegrity;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import lifecycle.TokenCleanupCallbacks;

import app.log.AppLogger;
import app.log.CrashHandler;
import app.log.HttpClient;

import registry.Registry;
import registry.RegistrySettings;

import app.ui.callbacks.DispatchTask;

public class Mio extends Application {
    /**
     * Set at the very start of onCreate, so it is null until the Application object is created and
     * refers to that object afterwards.
     */
    public static Mio INSTANCE;
    /**
     * Holds the first entry returned by Endpoints.getAll(), read during onCreate.
     */
    public static String configKey;

    public static boolean init = false;
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned before any other step, so everything started below already sees a non-null
        // INSTANCE.
        INSTANCE =this;

        // APK 完整性监控
        ApkIntegrity.nativeStartIntegrityMonitor();

        AppInitializer.init(this);

        // Endpoints.getAll() must return at least three entries: index 0 is kept in configKey and
        // index 2 becomes the HTTP base URL below.
        String[] endpoints = Endpoints.getAll();
        configKey = endpoints[0];
        String pathKey = Endpoints.getAll()[1];

        // 初始化 Registry
        File registryFile = new File(getFilesDir(), "app.regbin");
        Uri registryUri = Uri.fromFile(registryFile);
        try {
            RegistrySettings settings = new RegistrySettings();
            settings.undoEnabled = false;
            // One Registry object is shared by all three BundleUtils stores. It is backed by
            // app.regbin in the private files directory, with undo turned off. If opening throws,
            // none of the three is assigned here.
            BundleUtils.tokenStore = BundleUtils.configStore = BundleUtils.registry = Registry.open(this, registryUri, settings);
        } catch (Exception e) {
            // The failure is only passed on with a message and a tag. Startup continues, so the
            // theme lookup below may run without a registry from this call.
            okio.a_2.ぷlтăΉ(e, new StringBuilder("registry init failed: "), "RegistryUtils");
        }

        // 应用主题设置
        int themeMode = ApiClientProvider.getThemeMode(BundleUtils.tokenStore);
        // Modes other than 1 and 2, for example 0, fall to the default branch and follow the
        // system setting.
        switch (themeMode) {
            case 1: // 深色
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case 2: // 浅色
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default: // 跟随系统
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }

        // 初始化 HttpClient
        HttpClient httpClient = HttpClient.getInstance();
        String baseUrl = Endpoints.getAll()[2];
        // The base URL is the third endpoint. A freshly created client replaces whatever client
        // the shared HttpClient held.
        httpClient.client = HttpClient.createClient(baseUrl);

        // 初始化 CrashHandler（双重检查创建单例）
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler handler = new CrashHandler();
                    handler.filePrefix = "Crash_";
                    handler.fileSuffix = ".txt";
                    handler.includeAppInfo = true;
                    handler.printCauses = true;
                    handler.logRetentionDays = -1;
                    CrashHandler.instance = handler;
                }
            }
        }
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.filePrefix = "Mio_Crash_";
        crashHandler.fileSuffix = ".log";
        crashHandler.logRetentionDays = 30;
        crashHandler.includeAppInfo = true;
        crashHandler.printCauses = true;
        String logPath;
        // The context is assigned inside the condition. With a non-null application context, logs
        // go to crash/ under the app cache directory; otherwise they go to BJK/crash/ in the
        // public Documents directory. Either way the path ends with a separator.
        if ((crashHandler.context = getApplicationContext()) != null) {
            logPath = new File(crashHandler.context.getCacheDir(), "crash").getAbsolutePath() + File.separator;
        } else {
            File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            logPath = new File(documentsDir, "BJK/crash/").getAbsolutePath() + File.separator;
        }
        crashHandler.logPath = logPath;
        // An existing formatter is kept. Otherwise timestamps use
        // year-month-day_hour-minute-second, which is safe in file names.
        if (crashHandler.dateFormatter == null) {
            crashHandler.dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");
        }
        int retentionDays = crashHandler.logRetentionDays;
        if (retentionDays > 0) {
            // 删除超过保留天数的崩溃日志
            try {
                File crashDir = new File(crashHandler.logPath);
                if (crashDir.exists() && crashDir.isDirectory()) {
                    File[] files = crashDir.listFiles();
                    if (files != null) {
                        // Cutoff in milliseconds. With 30 days, 30 * 86400 = 2,592,000 still fits
                        // an int, and the 1000L turns the product into a long: 2,592,000,000 ms,
                        // which would overflow an int.
                        long cutoff = System.currentTimeMillis() - retentionDays * 86400 * 1000L;
                        int deleted = 0;
                        for (File file : files) {
                            // Only regular files older than the cutoff are counted, and a file
                            // counts as deleted only when delete() returns true.
                            if (file.isFile() && file.lastModified() < cutoff && file.delete()) {
                                deleted++;
                            }
                        }
                        if (deleted > 0) {
                            Log.d("CrashHandler", "cleaned " + deleted + " old log files");
                        }
                    }
                }
            } catch (Exception e) {
                // Cleanup failures are logged and ignored, so the handler is still installed
                // below.
                Log.w("CrashHandler", "clean old logs failed", e);
            }
        }
        // The current default handler must be read before it is replaced. Reading it afterwards
        // would return the crash handler itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        Log.d("CrashHandler",
                "CrashHandler init success, log path: " + crashHandler.logPath + ", callback: none, prefix: "
                        + crashHandler.filePrefix + ", suffix: " + crashHandler.fileSuffix);

        // 初始化 AppLogger
        AppLogger appLogger = AppLogger.getInstance();
        // Mode and logcat flag are set before the already-initialized check, so they are applied
        // even on a repeated call.
        appLogger.storageMode = StorageMode.BINARY_ONLY;
        appLogger.logcatEnabled = false;
        // The enabled flag doubles as the init guard. The thread, the handler and the old-log
        // cleanup below run only while it is false.
        AtomicBoolean initialized = appLogger.enabled;
        if (initialized.get()) {
            Log.w("AppLogger", "AppLogger already initialized");
        } else {
            appLogger.context = getApplicationContext();
            (appLogger.handlerThread = new HandlerThread("AppLogger", 10)).start();
            appLogger.handler = new Handler(appLogger.handlerThread.getLooper());
            File logDir = appLogger.getLogDir();
            if (logDir != null && !logDir.exists()) {
                logDir.mkdirs();
            }
            // 删除 7 天前的日志
            File currentLogDir = appLogger.getLogDir();
            if (currentLogDir != null && currentLogDir.exists()) {
                // 604800 seconds is 7 days. Multiplied by 1000L this gives 604,800,000 ms,
                // computed as a long.
                long cutoff = System.currentTimeMillis() - 604800 * 1000L;
                File[] files = currentLogDir.listFiles();
                if (files != null) {
                    int deleted = 0;
                    for (File file : files) {
                        if (file.isFile() && file.lastModified() < cutoff && file.delete()) {
                            deleted++;
                        }
                    }
                    if (deleted > 0) {
                        Log.d("AppLogger", "cleaned " + deleted + " old log files");
                    }
                }
            }
            // Set only after setup and cleanup have finished, so a second call skips all of it.
            initialized.set(true);
            Log.d("AppLogger",
                    new StringBuilder("AppLogger init success, path: ")
                            .append(logDir != null ? logDir.getAbsolutePath() : "null").append(", mode: ")
                            .append(appLogger.storageMode)
                            .toString());
        }

        // The task runs on a new plain thread, off the main thread that is executing onCreate.
        new Thread(new DispatchTask(19, this)).start();

        // 注册 Activity 生命周期回调
        registerActivityLifecycleCallbacks(new TokenCleanupCallbacks(this));
    }
}
