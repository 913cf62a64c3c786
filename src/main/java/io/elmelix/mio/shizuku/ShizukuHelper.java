/*
 * Process-wide singleton that drives Shizuku setup: init registers Shizuku listeners, a received
 * binder triggers requestPermission, and a grant (immediate or via onPermissionResult) triggers
 * notifyReady, which binds the ShellService user service. The binding result arrives in
 * serviceConnection, which alone sets shellService and serviceBound; disconnects clear both, log
 * why the ":shell" process exited and rebind at once. Outcomes reach the caller through a weakly
 * held callback, wrapped in CallbackDispatcher and posted to the main thread. ensureBound pings
 * the service binder to detect a dead shell, and destroy unbinds, removes the listeners and clears
 * the callback so init can run again.
 */
package io.elmelix.mio.shizuku;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import io.elmelix.mio.app.Mio;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;

import rikka.shizuku.Shizuku;

/**
 * 单例类，管理 Shizuku 绑定、权限请求和 ShellService 生命周期。
 */
public class ShizukuHelper {
    private static final String TAG = "ShizukuHelper";
    /**
     * Passed to Shizuku.requestPermission and checked in onPermissionResult; results carrying any
     * other code are ignored.
     */
    private static final int REQUEST_CODE = 2001;
    /**
     * Volatile so the unsynchronized first check in getInstance never sees a reference to a
     * half-constructed helper.
     */
    private static volatile ShizukuHelper instance;

    /**
     * Every callback is posted here, so callers receive results on the main thread whichever
     * thread the Shizuku listener or connection fired on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the helper does not keep the caller alive; once the referent is collected, or
     * after destroy sets this to null, notifications are dropped silently.
     */
    private WeakReference<ShizukuCallback> callbackRef;

    /**
     * Non-null only between onServiceConnected and the next disconnect, reset or unbind.
     */
    private volatile IShellService shellService;
    /**
     * Guards listener registration in init; destroy resets it so a later init registers again.
     */
    private boolean initialized = false;
    /**
     * Becomes true only in onServiceConnected, so bindShellService calls made before a connection
     * arrives are not skipped by its guard.
     */
    private volatile boolean serviceBound = false;

    /**
     * Each method matches one CallbackDispatcher code; onBinderDead has an empty default so
     * implementers may ignore binder death.
     */
    public interface ShizukuCallback {
        void onShizukuReady();
        void onShizukuDenied();
        void onShizukuNotAvailable();
        default void onBinderDead() {}
    }

    // Shizuku 监听器
    private final Shizuku.OnBinderReceivedListener binderReceivedListener = this::onBinderReceived;
    /**
     * Listeners are kept in fields because each evaluation of a method reference may create a new
     * object, and destroy must pass these same instances to the remove calls.
     */
    private final Shizuku.OnBinderDeadListener binderDeadListener = this::onBinderDead;
    private final Shizuku.OnRequestPermissionResultListener permissionResultListener = this::onPermissionResult;

    private ShizukuHelper() {}

    /**
     * Double-checked locking: the inner null check stops two threads that both passed the outer
     * check from each creating a helper.
     */
    public static ShizukuHelper getInstance() {
        if (instance == null) {
            synchronized (ShizukuHelper.class) {
                if (instance == null) {
                    instance = new ShizukuHelper();
                    AppLogger.debug("ShizukuHelper", "getInstance: created singleton");
                }
            }
        }
        return instance;
    }

    /**
     * 绑定 ShellService 用户服务
     * 仅在未绑定时才执行
     */
    public void bindShellService() {
        // Skips only once a connection has been reported; a bind still in flight does not set this
        // flag.
        if (serviceBound) {
            AppLogger.debug("ShizukuHelper", "bindShellService: already bound, skipping");
            return;
        }
        try {
            AppLogger.debug("ShizukuHelper", "bindShellService: binding user service, args=" + userServiceArgs + ", pid=" + Process.myPid());
            // Success is not known here: shellService and serviceBound are set later, when
            // serviceConnection.onServiceConnected is invoked.
            Shizuku.bindUserService(userServiceArgs, serviceConnection);
            AppLogger.debug("ShizukuHelper", "bindShellService: bindUserService() invoked");
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ShizukuHelper", "bindShellService: failed to bind", e);
        }
    }

    // ======== 释放资源 ========

    /**
     * 销毁 ShizukuHelper，移除所有监听器，解绑 ShellService，清除回调。
     */
    public void destroy() {
        // The throwable is created only so the log shows the stack of whoever called destroy.
        AppLogger.warnWithThrowable("ShizukuHelper", "destroy() called, pid=" + Process.myPid(), new Throwable("destroy() caller"));
        try {
            // unbindShellService handles its own exceptions, but if one remove call throws, the
            // listeners after it in this block stay registered.
            unbindShellService();
            Shizuku.removeBinderReceivedListener(binderReceivedListener);
            Shizuku.removeBinderDeadListener(binderDeadListener);
            Shizuku.removeRequestPermissionResultListener(permissionResultListener);
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ShizukuHelper", "destroy: failed to remove listeners", e);
        }
        // Runs even when listener removal failed, so the next init replaces the callback and
        // registers the listeners again.
        callbackRef = null;
        initialized = false;
        AppLogger.debug("ShizukuHelper", "destroy: done");
    }

    /**
     * 确保 ShellService 已绑定且 Binder 存活。
     * 检查 binder 存活状态，如果已死则重置状态并重新绑定。
     */
    public void ensureBound() {
        // The null check must come first because isShellAlive dereferences shellService.
        if (shellService != null && isShellAlive()) {
            AppLogger.debug("ShizukuHelper", "ensureBound: already alive, nothing to do");
            return;
        }
        // Reached with a service whose binder no longer answers the ping, or with the bound flag
        // set but no service; the flag must be cleared or bindShellService would return without
        // binding.
        if (shellService != null || serviceBound) {
            AppLogger.warn("ShizukuHelper", "ensureBound: binder dead, resetting state (shellService=" + (shellService != null) + " serviceBound=" + serviceBound + ")");
            shellService = null;
            serviceBound = false;
            logShellExitReasons();
        }
        // Also reached when nothing was ever bound, in which case this is a plain first bind.
        bindShellService();
    }

    public IShellService getShellService() {
        return shellService;
    }

    /**
     * 初始化 Shizuku 监听器
     */
    public void init(@Nullable ShizukuCallback callback) {
        // The callback is replaced even on repeat calls, so a later init redirects notifications
        // without re-registering listeners; a null callback makes every notification a no-op.
        this.callbackRef = new WeakReference<>(callback);
        AppLogger.debug("ShizukuHelper", "init: pid=" + Process.myPid() + " initialized=" + initialized + " callback=" + (callback != null ? callback.getClass().getSimpleName() : "null"));
        if (initialized) {
            AppLogger.debug("ShizukuHelper", "init: already initialized, skipping");
            return; // 避免重复注册
        }
        // Set before registering, so if registration throws, later init calls still skip
        // registration.
        initialized = true;

        try {
            // The sticky variant also fires the listener right away when Shizuku's binder is
            // already present, which starts the permission flow immediately.
            Shizuku.addBinderReceivedListenerSticky(binderReceivedListener);
            Shizuku.addBinderDeadListener(binderDeadListener);
            Shizuku.addRequestPermissionResultListener(permissionResultListener);
            AppLogger.debug("ShizukuHelper", "init: Shizuku listeners registered");
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ShizukuHelper", "init: Shizuku not available", e);
            notifyNotAvailable();
        }
    }

    public boolean isGranted() {
        try {
            // Any exception, for example when Shizuku is not reachable, counts as not granted.
            boolean granted = Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED;
            AppLogger.debug("ShizukuHelper", "isGranted -> " + granted);
            return granted;
        } catch (Exception e) {
            AppLogger.warnWithThrowable("ShizukuHelper", "isGranted: exception", e);
            return false;
        }
    }

    public boolean isRunning() {
        try {
            // Reports whether Shizuku's own binder answers, not whether the shell user service is
            // bound.
            boolean running = Shizuku.pingBinder();
            AppLogger.debug("ShizukuHelper", "isRunning -> " + running);
            return running;
        } catch (Exception e) {
            AppLogger.warnWithThrowable("ShizukuHelper", "isRunning: exception", e);
            return false;
        }
    }

    public boolean isServiceBound() {
        return serviceBound;
    }

    public void requestPermission() {
        try {
            // Shizuku versions before 11 are reported as not available rather than attempting a
            // request.
            if (Shizuku.isPreV11()) {
                AppLogger.warn("ShizukuHelper", "requestPermission: Shizuku pre-v11, not supported");
                notifyNotAvailable();
                return;
            }
            int perm = Shizuku.checkSelfPermission();
            AppLogger.debug("ShizukuHelper", "requestPermission: checkSelfPermission=" + perm + " GRANTED=" + PackageManager.PERMISSION_GRANTED);
            if (perm == PackageManager.PERMISSION_GRANTED) {
                AppLogger.debug("ShizukuHelper", "requestPermission: already granted, notifying ready");
                // notifyReady also starts binding the shell service, so a grant always leads to a
                // bind attempt.
                notifyReady();
            } else if (Shizuku.shouldShowRequestPermissionRationale()) {
                AppLogger.warn("ShizukuHelper", "requestPermission: permission denied by user");
                notifyDenied();
            } else {
                AppLogger.debug("ShizukuHelper", "requestPermission: requesting permission, requestCode=" + REQUEST_CODE);
                // The answer arrives asynchronously through permissionResultListener, which calls
                // onPermissionResult with this same code.
                Shizuku.requestPermission(REQUEST_CODE);
            }
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ShizukuHelper", "requestPermission: failed", e);
            notifyNotAvailable();
        }
    }

    /**
     * 强制重置 shell 状态，清除 shellService 和 serviceBound。
     */
    public void resetShellState() {
        // Clears local state only; the Shizuku binding is not released, and the next ensureBound
        // or bindShellService binds again because serviceBound is false.
        AppLogger.warn("ShizukuHelper", "resetShellState: shellService=" + (shellService != null) + " serviceBound=" + serviceBound + " -> clearing");
        shellService = null;
        serviceBound = false;
    }

    /**
     * 释放 ShellService 用户服务
     */
    public void unbindShellService() {
        // Guarded by serviceBound, so a bind still pending is not unbound here.
        if (!serviceBound) {
            AppLogger.warn("ShizukuHelper", "unbindShellService: called but not bound");
            return;
        }
        AppLogger.warn("ShizukuHelper", "unbindShellService: destroying shell process");
        try {
            // Passing true asks Shizuku to remove the user service, ending the shell process
            // rather than only dropping this connection.
            Shizuku.unbindUserService(userServiceArgs, serviceConnection, true);
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ShizukuHelper", "unbindShellService: failed", e);
        }
        // State is cleared even when unbinding threw, so the helper never keeps a service it tried
        // to release.
        shellService = null;
        serviceBound = false;
        AppLogger.debug("ShizukuHelper", "unbindShellService: state reset");
    }

    private void notifyReady() {
        AppLogger.debug("ShizukuHelper", "notifyReady: binding shell service");
        // Ready means permission is granted; shellService stays null until onServiceConnected
        // runs, so a callback must not assume getShellService returns a service.
        bindShellService();
        ShizukuCallback cb = callbackRef != null ? callbackRef.get() : null;
        AppLogger.debug("ShizukuHelper", "notifyReady: callback=" + (cb != null ? cb.getClass().getSimpleName() : "null"));
        if (cb != null) mainHandler.post(new CallbackDispatcher(cb, 2));
    }

    private void notifyDenied() {
        AppLogger.warn("ShizukuHelper", "notifyDenied");
        ShizukuCallback cb = callbackRef != null ? callbackRef.get() : null;
        if (cb != null) mainHandler.post(new CallbackDispatcher(cb, 0));
    }

    private void notifyNotAvailable() {
        AppLogger.warn("ShizukuHelper", "notifyNotAvailable");
        ShizukuCallback cb = callbackRef != null ? callbackRef.get() : null;
        // Code 3 has no case of its own in CallbackDispatcher and reaches onShizukuNotAvailable
        // through the default branch.
        if (cb != null) mainHandler.post(new CallbackDispatcher(cb, 3));
    }

    private void onBinderReceived() {
        AppLogger.debug("ShizukuHelper", "onBinderReceived: Shizuku binder received, requesting permission");
        // Runs on every binder arrival, including the immediate sticky call, so ready or denied
        // may be delivered more than once per init.
        requestPermission();
    }

    private void onBinderDead() {
        AppLogger.warn("ShizukuHelper", "onBinderDead: Shizuku binder dead, pid=" + Process.myPid());
        ShizukuCallback cb = callbackRef != null ? callbackRef.get() : null;
        // Only notifies the caller; shell state is not cleared here, and ensureBound later finds a
        // dead service through its ping.
        if (cb != null) mainHandler.post(new CallbackDispatcher(cb, 1));
    }

    private void onPermissionResult(int requestCode, int grantResult) {
        AppLogger.debug("ShizukuHelper", "onPermissionResult: requestCode=" + requestCode + " grantResult=" + grantResult + " GRANTED=" + PackageManager.PERMISSION_GRANTED);
        if (requestCode != REQUEST_CODE) {
            AppLogger.warn("ShizukuHelper", "onPermissionResult: unexpected requestCode, ignored");
            return;
        }
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            AppLogger.debug("ShizukuHelper", "onPermissionResult: granted, notifying ready");
            notifyReady();
        } else {
            AppLogger.warn("ShizukuHelper", "onPermissionResult: denied, grantResult=" + grantResult);
            notifyDenied();
        }
    }

    // ======== ShellService 生命周期 ========

    /**
     * 检测 shell 进程是否存活。
     * 通过 pingBinder 检测 binder 是否存活，适用于 "未解绑但 binder 已死" 的场景。
     */
    private boolean isShellAlive() {
        try {
            // A null shellService throws inside the try and is reported as not alive rather than
            // escaping.
            boolean alive = shellService.asBinder().pingBinder();
            AppLogger.debug("ShizukuHelper", "isShellAlive -> " + alive);
            return alive;
        } catch (Exception e) {
            AppLogger.warnWithThrowable("ShizukuHelper", "isShellAlive: exception", e);
            return false;
        }
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AppLogger.debug("ShizukuHelper", "onServiceConnected: name=" + name + " binder=" + binder);
            // Both fields are set together so ensureBound and bindShellService see a consistent
            // bound state.
            shellService = IShellService.Stub.asInterface(binder);
            serviceBound = true;
            AppLogger.debug("ShizukuHelper", "onServiceConnected: serviceBound=true, service=" + shellService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLogger.warn("ShizukuHelper", "onServiceDisconnected: name=" + name + ", pid=" + Process.myPid());
            shellService = null;
            serviceBound = false;
            AppLogger.warn("ShizukuHelper", "onServiceDisconnected: state reset, rebinding immediately");
            // Exit reasons are logged before rebinding, while the records from the lost process
            // are fresh.
            logShellExitReasons();
            // serviceBound was just cleared, so this call is not skipped and binding restarts
            // without caller action.
            bindShellService();
        }
    };

    // ======== 诊断 ========

    private final Shizuku.UserServiceArgs userServiceArgs =
            new Shizuku.UserServiceArgs(
                    new ComponentName("io.elmelix.mio", ShellService.class.getName()))
                    .tag("shell_service")
                    .processNameSuffix("shell")
                    .version(4)
                    .daemon(true)
                    .debuggable(false);

    private void logShellExitReasons() {
        // getHistoricalProcessExitReasons exists only from API 30 (Android R), so older devices
        // just log that no reason is available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            AppLogger.warn("ShizukuHelper", "Shell exit reason unavailable on API " + Build.VERSION.SDK_INT);
            return;
        }
        try {
            // The application context can be null early in startup; that case is logged and
            // skipped rather than failing.
            Context context = Mio.INSTANCE;
            if (context == null) {
                AppLogger.warn("ShizukuHelper", "Shell exit reason unavailable: app context not ready");
                return;
            }
            // A null package selects this app's own package, and pid 0 with maxNum 0 asks for
            // every recorded exit of any of its processes.
            List<ApplicationExitInfo> exits = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getHistoricalProcessExitReasons(null, 0, 0);
            if (exits == null || exits.isEmpty()) {
                AppLogger.warn("ShizukuHelper", "Shell exit reason unavailable: no exit info recorded");
                return;
            }
            int shellMatches = 0;
            for (ApplicationExitInfo info : exits) {
                String processName = info.getProcessName();
                // The user service runs in a process named with the ":shell" suffix from
                // processNameSuffix("shell"); records of other processes are skipped.
                if (processName == null || !processName.contains(":shell")) {
                    continue;
                }
                shellMatches++;
                AppLogger.warn("ShizukuHelper", "ShellExitReason pid=" + info.getPid()
                        + " reason=" + reasonName(info.getReason())
                        + " status=" + info.getStatus()
                        + " processName=" + processName
                        + " timestamp=" + info.getTimestamp()
                        + " description=" + info.getDescription());
                // For a signalled exit, getStatus holds the signal number, for example status 9 is
                // logged as SIGKILL by signalName.
                if (info.getReason() == ApplicationExitInfo.REASON_SIGNALED) {
                    AppLogger.warn("ShizukuHelper", "ShellExitReason signal=" + signalName(info.getStatus())
                            + " (9=SIGKILL system kill, 6=SIGABRT, 11=SIGSEGV crash)");
                }
                // Only crash and initialization-failure exits get a trace dump; the stream may
                // still be absent, which logExitTrace handles.
                if (info.getReason() == ApplicationExitInfo.REASON_CRASH
                        || info.getReason() == ApplicationExitInfo.REASON_INITIALIZATION_FAILURE) {
                    logExitTrace(info);
                }
            }
            // Logging the total count separates "no records at all" from "records exist but none
            // were for the shell process".
            if (shellMatches == 0) {
                AppLogger.warn("ShizukuHelper", "Shell exit reason: no :shell process records in recent "
                        + exits.size() + " exits");
            }
        } catch (Throwable t) {
            AppLogger.errorWithThrowable("ShizukuHelper", "Failed to query shell exit reasons", t);
        }
    }

    private void logExitTrace(ApplicationExitInfo info) {
        // try-with-resources accepts a null resource and skips closing it, so the null check
        // inside the block is enough.
        try (InputStream in = info.getTraceInputStream()) {
            if (in == null) {
                AppLogger.warn("ShizukuHelper", "ShellExitReason no trace stream for pid=" + info.getPid());
                return;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line;
            int lines = 0;
            // The whole stream is read to count lines but only the first five are kept; a 120-line
            // trace logs lines=120 with a five-line head.
            while ((line = reader.readLine()) != null) {
                if (lines < 5) {
                    sb.append(line).append('\n');
                }
                lines++;
            }
            AppLogger.warn("ShizukuHelper", "ShellExitReason trace pid=" + info.getPid()
                    + " lines=" + lines + " head:\n" + sb);
        } catch (Throwable t) {
            AppLogger.errorWithThrowable("ShizukuHelper", "Failed to read exit trace pid=" + info.getPid(), t);
        }
    }

    /**
     * Maps common Linux signal numbers to names; any other number is shown raw, so 10 becomes
     * "SIG_10".
     */
    private static String signalName(int signal) {
        switch (signal) {
            case 1: return "SIGHUP";
            case 2: return "SIGINT";
            case 3: return "SIGQUIT";
            case 4: return "SIGILL";
            case 6: return "SIGABRT";
            case 7: return "SIGBUS";
            case 8: return "SIGFPE";
            case 9: return "SIGKILL";
            case 11: return "SIGSEGV";
            case 13: return "SIGPIPE";
            case 14: return "SIGALRM";
            case 15: return "SIGTERM";
            default: return "SIG_" + signal;
        }
    }

    /**
     * Turns ApplicationExitInfo reason constants into readable names; an unlisted value is shown
     * raw as "REASON_" followed by the number.
     */
    private static String reasonName(int reason) {
        switch (reason) {
            case ApplicationExitInfo.REASON_ANR: return "ANR";
            case ApplicationExitInfo.REASON_CRASH: return "CRASH";
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED: return "DEPENDENCY_DIED";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE: return "EXCESSIVE_RESOURCE_USAGE";
            case ApplicationExitInfo.REASON_EXIT_SELF: return "EXIT_SELF";
            case ApplicationExitInfo.REASON_FREEZER: return "FREEZER";
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE: return "INITIALIZATION_FAILURE";
            case ApplicationExitInfo.REASON_LOW_MEMORY: return "LOW_MEMORY";
            case ApplicationExitInfo.REASON_PACKAGE_STATE_CHANGE: return "PACKAGE_STATE_CHANGE";
            case ApplicationExitInfo.REASON_PACKAGE_UPDATED: return "PACKAGE_UPDATED";
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE: return "PERMISSION_CHANGE";
            case ApplicationExitInfo.REASON_SIGNALED: return "SIGNALED";
            case ApplicationExitInfo.REASON_USER_REQUESTED: return "USER_REQUESTED";
            case ApplicationExitInfo.REASON_USER_STOPPED: return "USER_STOPPED";
            case ApplicationExitInfo.REASON_UNKNOWN: return "UNKNOWN";
            default: return "REASON_" + reason;
        }
    }
}
