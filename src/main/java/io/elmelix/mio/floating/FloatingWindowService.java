/*
 * Runs as a foreground service that puts the app's overlay windows on screen and keeps them in
 * step with switches saved in BundleUtils.configStore. onCreate reads each switch and builds the
 * matching overlay, panel, shortcut manager and shortcut controller. onConfigurationChanged shows
 * or hides the overlays when the screen rotates. The public setters save a switch and then attach
 * or detach the matching overlay right away. Shortcut buttons are tracked in shortcutEnabledMap
 * under "pkg.actionId" keys, and syncShortcutKeys and refreshShortcutList turn that map plus
 * controlActions into floating key windows and feature-list entries. Other code reaches the live
 * service through the static runningInstance and serviceRunning, and onDestroy tears everything
 * down in a fixed order.
 */
package io.elmelix.mio.floating;

import app.ui3.FeatureListAdapter;
import app.ui.callbacks.DispatchTask;
import app.ui.callbacks.TaskRunnable;
import app.ui2.ActivityEventHandler;
import app.holder.BundleUtils;
import ime.config.ConfigJsonHelper;
import indicator.ConditionBox;
import app.log.AppLogger;
import app.floating.AnimationHelper;
import app.floating.BiConsumerAdapter;
import app.floating.ConsumerAdapter;
import app.floating.FeatureListView;
import app.floating.FloatingBall;
import app.floating.FloatingControlPanel;
import app.floating.FloatingCrosshair;
import app.floating.FloatingFeatureList;
import app.floating.FloatingMcidPanel;
import app.floating.FloatingSettingsPanel;
import app.floating.FloatingShortcutKey;
import app.floating.FloatingStatusBar;
import app.floating.FloatingToast;
import app.floating.FloatingToastDismisser;
import app.floating.ShortcutActionRunnable;
import app.floating.ShortcutKeyDispatcher;
import app.floating.OverlayManager;
import app.floating.ToolboxPanel;
import app.floating.WatermarkView;
import app.service.ServiceRef;
import app.scope.ToastHandler;
import registry.Registry;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.IBinder;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import cn.pridatra.utils.library.Registry.exceptions.RegistryException;

import io.elmelix.mio.R;
import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;
import io.elmelix.mio.injector.MioAccessibilityService;
import io.elmelix.mio.navigation.HomeFragment;
import io.elmelix.mio.shizuku.ShizukuHelper;
import io.elmelix.mio.utils.ApkIntegrity;
import io.elmelix.mio.utils.DataManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A started, non-bindable service. START_STICKY asks the system to recreate it after it is killed,
 * so onCreate reads the saved switches again on each restart.
 */
public class FloatingWindowService extends Service {

    /**
     * The foreground notification ID and the channel it is posted on. The channel is created in
     * onCreate before the notification is built, because the builder refers to it by CHANNEL_ID.
     */
    private static final int NOTIFICATION_ID = 1001;
    private static final String CHANNEL_ID = "floating_window";

    /**
     * Set at the very start of onCreate. onDestroy clears it only while it still points at this
     * instance, so a service being destroyed late cannot wipe out a newer one.
     */
    public static FloatingWindowService runningInstance;

    /**
     * Becomes true once startForeground has run and false in onDestroy. rebuildPassThroughWindows
     * does nothing while it is false.
     */
    public static boolean serviceRunning = false;

    /**
     * The ball is added to and removed from its window manager directly by this service, both here
     * in onCreate and in onDestroy, rather than through an attach or detach method.
     */
    public FloatingBall floatingBall;

    public WatermarkView watermark;

    public FloatingSettingsPanel cornerPanel;

    public FloatingControlPanel quickPanel;

    public FloatingMcidPanel auxiliaryPanel;

    public ToolboxPanel toolBoxPanel;

    /**
     * Holds the floating key windows in shortcutKeys under "pkg.actionId" keys. syncShortcutKeys
     * adds and removes entries, and onDestroy detaches every one of them.
     */
    public OverlayManager shortcutKeyHolder;

    /**
     * The same object is also stored in shortcutEventListener. Its controlItems fill
     * controlActions in onCreate, and it receives the CPS indicator whenever one is shown.
     */
    public ShortcutKeyDispatcher shortcutController;

    public app.floating.ShortcutEventListener shortcutEventListener;

    /** 快捷按钮启用状态：key = pkg.actionId, value = 是否启用 */
    public final HashMap<String, Boolean> shortcutEnabledMap = new HashMap<>();
    /** 当前显示的控件列表 */
    public final ArrayList<ControlActionItem> controlActions = new ArrayList<>();
    /** 操作弹窗是否启用 */
    public boolean actionToastEnabled = true;
    /** 快捷键栏是否可见 */
    public boolean shortcutBarVisible = false;
    /** 是否已恢复 IME（防止 onDestroy 重复调用） */
    public boolean imeRestored = false;

    /** CPS 指示器 */
    public ConditionBox cpsIndicator;

    /** 准星覆盖层 */
    public FloatingCrosshair crosshairOverlay;

    /** 操作弹窗 */
    public FloatingToast shortcutHandle;

    /** 顶部状态栏 */
    public FloatingStatusBar statusBarOverlay;

    /** 功能列表 */
    public FloatingFeatureList featureList;

    /** 功能列表 View（旧样式） */
    public FeatureListView featureListView;

    /** 按配置自动启动游戏 */
    public static void autoLaunchGame(Context context) {
        // The empty default means a missing store, a missing key or a read error all end in the
        // "skipped" branch below.
        String packageName = "";
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                DataManage.Tag tag = DataManage.Tag.AUTO_OPEN_GAME_PACKAGE;
                // The key is read only when present, so an absent key leaves the empty default in
                // place.
                if (store.contains(tag.getKey())) {
                    packageName = store.getString(tag.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load auto open game package: "),
                        "FloatingWindowService");
            }
        }
        // A stored null and a stored empty string are treated the same: nothing is launched and
        // only a warning is logged.
        if (packageName == null || packageName.isEmpty()) {
            AppLogger.warn("FloatingWindowService", "auto launch skipped, no package configured");
            return;
        }
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity, which leads to the toast branch.
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                // NEW_TASK is needed because the caller may pass a non-activity context such as
                // this service, and starting an activity from one requires this flag.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
                AppLogger.info("FloatingWindowService", "auto launch game: " + packageName);
            } else {
                AppLogger.warn("FloatingWindowService", "auto launch failed, package not installed: " + packageName);
                Toast.makeText(context, "自动打开游戏失败：未找到 " + packageName, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("auto launch game failed: "), "FloatingWindowService", e);
            Toast.makeText(context, "自动打开游戏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        runningInstance = this;

        // When the check fails, the method returns with every overlay field still null and no
        // foreground notification. onDestroy's null checks cover that state.
        if (!ApkIntegrity.nativeEnforceService(this)) return;

        // IMPORTANCE_LOW keeps the ongoing notification silent. Calling createNotificationChannel
        // again with the same ID on a restart does not create a second channel.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID, getString(R.string.floating_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.floating_channel_desc));
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.mio)
                .setContentTitle(getString(R.string.floating_notification_title))
                .setContentText(getString(R.string.floating_notification_content))
                .setOngoing(true)
                .build();
        // The service becomes a foreground service before any overlay work starts, so later
        // failures in this method still leave it in the foreground.
        startForeground(NOTIFICATION_ID, notification);

        serviceRunning = true;

        // Every overlay below needs the "draw over other apps" permission. Without it the service
        // stops itself; serviceRunning is already true at this point and is reset in onDestroy.
        if (!Settings.canDrawOverlays(this)) {
            AppLogger.error("FloatingWindowService", "overlay permission not granted, stopping");
            stopSelf();
            return;
        }

        // Gives the accessibility service a reference back to this service. onDestroy clears it as
        // its very first step.
        MioAccessibilityService.runningService = this;

        // 使用应用主题包装的 Context
        ContextWrapper themedContext = getThemedContext();

        // 从持久化读取开关状态
        Registry store = BundleUtils.configStore;
        // If the store is null, actionToastEnabled keeps its field default of true. A read error
        // also leaves the local default of true.
        if (store != null) {
            boolean enabled = true;
            try {
                if (store.contains(DataManage.Tag.ACTION_TOAST_ENABLED.getKey())) {
                    enabled = store.getBoolean(DataManage.Tag.ACTION_TOAST_ENABLED.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load action toast enabled: "),
                        "FloatingWindowService");
            }
            actionToastEnabled = enabled;
        }
        // The watermark is on by default. Unlike the status bar and feature list, it is attached
        // in either orientation.
        boolean wmEnabled = true;
        store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.WATERMARK_ENABLED.getKey())) {
                    wmEnabled = store.getBoolean(DataManage.Tag.WATERMARK_ENABLED.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load watermark enabled: "),
                        "FloatingWindowService");
            }
        }
        if (wmEnabled) {
            watermark = new WatermarkView(themedContext);
            watermark.attach();
        }

        // 初始化顶部状态栏（可点击穿透窗口）+ 功能列表
        if (isStatusBarEnabled() && isLandscape()) {
            statusBarOverlay = new FloatingStatusBar(themedContext);
            statusBarOverlay.attach();
        } else if (isStatusBarEnabled()) {
            statusBarOverlay = new FloatingStatusBar(themedContext);
        }
        // The new-style list is always created, whatever the switches say, so refreshShortcutList
        // and the rotation handling can rely on it. The old-style view exists only when the new
        // style is off.
        featureList = new FloatingFeatureList(themedContext);

        // 初始化功能列表 View（旧样式）
        if (!FloatingFeatureList.isNewFeatureListEnabled()) {
            featureListView = new FeatureListView(themedContext);
        }

        // 横屏且功能列表开启时显示功能列表
        if (isLandscape() && isFeatureListEnabled()) {
            if (FloatingFeatureList.isNewFeatureListEnabled()) {
                featureList.attach();
            } else {
                if (featureListView != null) featureListView.attach();
            }
        }

        // 初始化悬浮球
        floatingBall = new FloatingBall(themedContext);
        // The ball is attached inline: add its window, size it, then post a task onto its layout
        // so that task runs on the UI thread after the add. If addView throws, the error is logged
        // and the ball stays unattached without aborting onCreate.
        floatingBall.settings = new ActivityEventHandler(29, this);
        if (!floatingBall.isAttached()) {
            try {
                floatingBall.windowManager.addView(floatingBall.layout, floatingBall.layoutParams);
                floatingBall.updateSize();
                floatingBall.layout.post(new DispatchTask(22, floatingBall));
                AppLogger.debug("FloatingBall", "ball attached");
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("attach failed: "), "FloatingBall", e);
            }
        }

        // 初始化设置面板
        cornerPanel = new FloatingSettingsPanel(themedContext);
        cornerPanel.floatingService = this;

        // The panel gets shortcutEnabledMap itself, not a copy, so changes made there are what
        // refreshShortcutList and syncShortcutKeys read later.
        quickPanel = new FloatingControlPanel(themedContext, shortcutEnabledMap);
        quickPanel.service = this;
        auxiliaryPanel = new FloatingMcidPanel(themedContext);
        toolBoxPanel = new ToolboxPanel(themedContext);
        // One ToastHandler is shared by the toolbox panel and all of its fragments.
        ToastHandler toastHandler = toolBoxPanel.toastHandler = new ToastHandler(13, this);
        for (BaseFragment fragment : toolBoxPanel.fragments) {
            fragment.setShowToast(toastHandler);
        }

        // 初始化快捷按钮管理器 + 调度器
        shortcutKeyHolder = new OverlayManager(themedContext);
        shortcutKeyHolder.host = new ServiceRef(this);

        // 初始化快捷键控制器
        shortcutController = new ShortcutKeyDispatcher(themedContext,
                new ConsumerAdapter(0, this),
                new BiConsumerAdapter(0, this));
        shortcutEventListener = shortcutController;
        // controlActions is filled only here. Every later filter over enabled shortcuts iterates
        // this list and looks each item up in shortcutEnabledMap.
        controlActions.addAll(shortcutController.controlItems);

        // 若当前模式为 Shizuku 且引擎已就绪，绑定 ShellService
        try {
            // The resolved mode decides whether to bind Shizuku. The bind happens only when
            // Shizuku is running, permission is granted and the shell service is not already
            // bound, so a restarted service does not bind twice.
            int effectiveMode = ConfigJsonHelper.resolveInputMode(getInputModel(), this);
            if (effectiveMode == 1
                    && ShizukuHelper.getInstance().isRunning()
                    && ShizukuHelper.getInstance().isGranted()
                    && !ShizukuHelper.getInstance().isServiceBound()) {
                ShizukuHelper.getInstance().bindShellService();
            }
        } catch (Exception e) {
            okio.a_2.ƈнŎśȿ(e, new StringBuilder("bindShizukuIfNeeded failed: "), "FloatingWindowService");
        }

        // 若当前模式为 IME 模式（输入模式 0），自动切换输入法到 Mio IME
        try {
            // This check uses the raw saved mode from getInputModel, not the resolved one used
            // above. A saved 0 switches the system input method, and onDestroy undoes this for the
            // same mode.
            if (getInputModel() == 0) {
                ConfigJsonHelper.switchToMioIme(this);
            }
        } catch (Exception e) {
            okio.a_2.ƈнŎśȿ(e, new StringBuilder("autoSwitchImeIfNeeded failed: "), "FloatingWindowService");
        }

        // 初始化 CPS 指示器
        boolean cpsEnabled = false;
        store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.CPS_INDICATOR_ENABLED.getKey())) {
                    cpsEnabled = store.getBoolean(DataManage.Tag.CPS_INDICATOR_ENABLED.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load cps indicator enabled: "),
                        "FloatingWindowService");
            }
        }
        if (cpsEnabled) {
            cpsIndicator = new ConditionBox(themedContext);
            cpsIndicator.show();
            shortcutController.setCpsIndicator(cpsIndicator);
        }

        // 初始化准星覆盖层
        boolean crosshairEnabled = false;
        store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ENABLED.getKey())) {
                    crosshairEnabled = store.getBoolean(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ENABLED.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load crosshair enabled: "),
                        "FloatingWindowService");
            }
        }
        if (crosshairEnabled) {
            crosshairOverlay = new FloatingCrosshair(themedContext);
            crosshairOverlay.attach();
        }

        // 初始化操作弹窗
        shortcutHandle = new FloatingToast(themedContext);

        // 自动打开游戏
        boolean autoOpen = false;
        // The auto-open check runs after all overlays are set up. It is off by default and uses
        // the package read by autoLaunchGame.
        store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.AUTO_OPEN_GAME.getKey())) {
                    autoOpen = store.getBoolean(DataManage.Tag.AUTO_OPEN_GAME.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load auto open game: "), "FloatingWindowService");
            }
        }
        if (autoOpen) {
            autoLaunchGame(this);
        }

        AppLogger.info("FloatingWindowService", "FloatingWindowService created");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY tells the system to restart the service after it is killed, in which case
        // it may be called with a null intent. The intent is not used.
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public final void onDestroy() {
        // 清除无障碍服务中的引用
        MioAccessibilityService.runningService = null;

        // 清理操作弹窗
        if (shortcutHandle != null) {
            // Dropping all pending callbacks and messages stops queued showMessage posts from
            // running after teardown. If the toast is still visible, it fades out over 150 ms
            // before being dismissed. The field is cleared at once; the fade keeps its own
            // reference.
            shortcutHandle.handler.removeCallbacksAndMessages(null);
            if (shortcutHandle.isAttached()) {
                AnimationHelper.fadeOutWithAction(shortcutHandle.binding.getRoot(), 150L, new FloatingToastDismisser(shortcutHandle, 0));
            }
            shortcutHandle = null;
        }

        if (quickPanel != null) {
            quickPanel.detach();
            quickPanel = null;
        }
        if (auxiliaryPanel != null) {
            auxiliaryPanel.detach();
            auxiliaryPanel = null;
        }
        if (toolBoxPanel != null) {
            toolBoxPanel.detach();
            toolBoxPanel = null;
        }

        // 清理快捷按钮 + 调度器
        if (shortcutKeyHolder != null) {
            // The hide event fires only when the bar was shown, mirroring the show event in
            // syncShortcutKeys. It must run before shortcutController is set to null further down.
            if (shortcutBarVisible && shortcutController != null) {
                shortcutController.fireGlobalEvent(ShortcutEventType.SHORTCUT_BAR_HIDE);
            }
            // Each key window is detached before the map is cleared, so no key view is left
            // attached to the window manager.
            for (FloatingShortcutKey shortcutKey : shortcutKeyHolder.shortcutKeys.values()) {
                shortcutKey.detach();
            }
            shortcutKeyHolder.shortcutKeys.clear();
            shortcutKeyHolder = null;
        }
        if (shortcutController != null) {
            // 取消挂起的按压任务并释放动作
            for (Runnable pending : shortcutController.pendingPressRunnables.values()) {
                shortcutController.mainHandler.removeCallbacks(pending);
            }
            shortcutController.pendingPressRunnables.clear();
            if (shortcutController.actionExecutor != null) {
                shortcutController.actionExecutor.releaseAllHeld();
            }
            shortcutController.stopExecutor();
            shortcutController = null;
        }

        if (cornerPanel != null) {
            cornerPanel.detach();
            cornerPanel = null;
        }
        if (floatingBall != null) {
            if (floatingBall.isAttached()) {
                try {
                    // The ball is removed the same way it was added in onCreate: straight through
                    // its window manager.
                    floatingBall.windowManager.removeView(floatingBall.layout);
                    AppLogger.debug("FloatingBall", "ball detached");
                } catch (Exception e) {
                    okio.a_2.logError(e, new StringBuilder("detach failed: "), "FloatingBall", e);
                }
            }
            floatingBall = null;
        }
        if (watermark != null) {
            watermark.detach();
            watermark = null;
        }
        if (statusBarOverlay != null) {
            statusBarOverlay.detach();
            statusBarOverlay = null;
        }
        if (featureList != null) {
            featureList.detach();
            featureList = null;
        }
        if (featureListView != null) {
            featureListView.detach();
            featureListView = null;
        }
        if (cpsIndicator != null) {
            cpsIndicator.hide();
            cpsIndicator = null;
        }
        if (crosshairOverlay != null) {
            crosshairOverlay.detach();
            crosshairOverlay = null;
        }
        // Set to false before the IME restore and the HomeFragment refresh, so
        // updateServiceStatusUi already sees the service as stopped.
        serviceRunning = false;
        // IME 模式下恢复之前的输入法（仅执行一次）
        if (!imeRestored) {
            imeRestored = true;
            if (getInputModel() != 0) {
                AppLogger.debug("FloatingWindowService", "restoreImeIfNeeded: not in IME mode, skip");
            } else {
                AppLogger.debug("ImeAutoSwitchHelper", "restorePreviousIme: showing picker");
                // For saved mode 0, the service tries to switch back to the input method saved in
                // savedImeId. If that fails, it opens the system picker so the user can choose
                // one.
                if (!ConfigJsonHelper.restoreIme(ConfigJsonHelper.savedImeId)) ConfigJsonHelper.showImePicker(this);
            }
        }
        if (HomeFragment.activeInstance != null) {
            // The fragment is reached through a reference that may already be empty, so its UI is
            // refreshed only while it still exists.
            HomeFragment fragment = HomeFragment.activeInstance.get();
            if (fragment != null) fragment.updateServiceStatusUi();
        }
        // The static reference is cleared only if it still points at this instance, which protects
        // a newer instance started meanwhile.
        if (runningInstance == this) {
            runningInstance = null;
        }
        super.onDestroy();
        AppLogger.info("FloatingWindowService", "FloatingWindowService destroyed");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floatingBall != null && floatingBall.isAttached()) {
            // 屏幕方向变化时按比例换算悬浮球位置
            int orientation = floatingBall.context.getResources().getConfiguration().orientation;
            // The ball's position is rescaled only when the orientation actually changed since the
            // ball last saw it. Other configuration changes skip straight to keepInBounds.
            if (orientation != floatingBall.orientation) {
                Point screen = floatingBall.getScreenSize();
                int shortSide = Math.min(screen.x, screen.y);
                int longSide = Math.max(screen.x, screen.y);
                WindowManager.LayoutParams params = floatingBall.layoutParams;
                // Worked example: a ball saved in landscape on a 2400x1080 screen at x=1200, y=500
                // becomes x = 1200*1080/2400 = 540 and y = 500*2400/1080 = 1111, after integer
                // truncation. The long casts stop the products from overflowing int before the
                // division.
                if (floatingBall.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.x = (int) ((long) params.x * shortSide / longSide);
                    params.y = (int) ((long) params.y * longSide / shortSide);
                } else {
                    params.x = (int) ((long) params.x * longSide / shortSide);
                    params.y = (int) ((long) params.y * shortSide / longSide);
                }
                floatingBall.orientation = orientation;
                AppLogger.debug("FloatingBall", "ball adapted to orientation " + orientation);
            }
            // The ball is clamped to the screen on every configuration change, even when no
            // rescale happened.
            floatingBall.keepInBounds();
        }
        // 快捷按钮也同步位置
        if (shortcutKeyHolder != null) {
            // Each shortcut key window recomputes its own position for the new screen.
            for (FloatingShortcutKey shortcutKey : shortcutKeyHolder.shortcutKeys.values()) {
                shortcutKey.updatePosition();
            }
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏：恢复状态栏和功能列表（仍需开启开关）
            if (isStatusBarEnabled() && statusBarOverlay != null && !statusBarOverlay.isAttached()) {
                statusBarOverlay.attach();
            }
            if (isFeatureListEnabled()) {
                if (FloatingFeatureList.isNewFeatureListEnabled()) {
                    if (featureList != null && !featureList.isAttached()) {
                        featureList.attach();
                    }
                } else {
                    if (featureListView != null && !featureListView.isAttached()) {
                        featureListView.attach();
                    }
                }
                // Items are pushed again after a list is attached so it shows the shortcuts
                // enabled right now.
                refreshShortcutList();
            }
        } else {
            // 竖屏：关闭状态栏、功能列表及其他面板
            if (quickPanel != null && quickPanel.isAttached()) {
                // Portrait closes all four panels and detaches the status bar and both list
                // styles. These objects are kept, so a later rotation back to landscape can
                // reattach them.
                quickPanel.dismiss();
            }
            if (auxiliaryPanel != null && auxiliaryPanel.isAttached()) {
                auxiliaryPanel.hide();
            }
            if (toolBoxPanel != null && toolBoxPanel.isAttached()) {
                toolBoxPanel.slideOut();
            }
            if (cornerPanel != null && cornerPanel.isAttached()) {
                cornerPanel.slideOutPanel();
            }
            if (statusBarOverlay != null && statusBarOverlay.isAttached()) {
                statusBarOverlay.detach();
            }
            if (featureList != null && featureList.isAttached()) {
                featureList.detach();
            }
            if (featureListView != null && featureListView.isAttached()) {
                featureListView.detach();
            }
        }
    }

    /**
     * 使用带主题的 Context
     */
    public final android.content.ContextWrapper getThemedContext() {
        // A theme ID of 0 means the application declares no theme, so the service itself is used
        // as the context instead of a wrapper.
        int themeId = getApplicationInfo().theme;
        if (themeId != 0) {
            return new ContextThemeWrapper(this, themeId);
        }
        return this;
    }

    /** 判断当前是否为横屏 */
    public final boolean isLandscape() {
        // The orientation comes from the application context's configuration, not from a
        // Configuration passed in by a caller.
        Context context = getApplicationContext();
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ==================== 输入模式 ====================

    /** 获取输入模式（默认 0） */
    public static int getInputModel() {
        // Returns 0 when the store is missing, the key is absent or the read fails. In onCreate
        // and onDestroy, 0 selects the input-method path.
        int savedMode = 0;
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.INPUT_MODEL.getKey())) {
                    savedMode = store.getInt(DataManage.Tag.INPUT_MODEL.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load input model: "), "FloatingWindowService");
            }
        }
        return savedMode;
    }

    // ==================== 功能列表 ====================

    /** 功能列表是否启用（默认 true） */
    public static boolean isFeatureListEnabled() {
        // Returns true when the store is missing, the key is absent or the read fails.
        boolean enabled = true;
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.FEATURE_LIST_ENABLED.getKey())) {
                    enabled = store.getBoolean(DataManage.Tag.FEATURE_LIST_ENABLED.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load feature list enabled: "),
                        "FloatingWindowService");
            }
        }
        return enabled;
    }

    /** 设置功能列表开关 */
    public final void setFeatureListEnabled(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                // The value is saved first. A save failure is only logged, and the display is
                // still updated below.
                store.setBoolean(DataManage.Tag.FEATURE_LIST_ENABLED.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save feature list enabled failed: "),
                        "FloatingWindowService", e);
            }
        }
        // Turning the switch on in portrait only saves it; onConfigurationChanged attaches the
        // list on the next landscape rotation. The list for the active style is created on demand.
        // Turning it off detaches both styles but keeps the objects.
        if (enabled) {
            if (isLandscape()) {
                if (FloatingFeatureList.isNewFeatureListEnabled()) {
                    if (featureList == null) featureList = new FloatingFeatureList(getThemedContext());
                    if (!featureList.isAttached()) featureList.attach();
                } else {
                    if (featureListView == null) featureListView = new FeatureListView(getThemedContext());
                    if (!featureListView.isAttached()) featureListView.attach();
                }
                refreshShortcutList();
            }
        } else {
            if (featureList != null && featureList.isAttached()) featureList.detach();
            if (featureListView != null && featureListView.isAttached()) featureListView.detach();
        }
    }

    /** 新样式 Notify 是否启用（默认 false） */
    public static boolean isNewToastEnabled() {
        // Returns false when the store is missing, the key is absent or the read fails.
        boolean enabled = false;
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.NEW_TOAST_ENABLED.getKey())) {
                    enabled = store.getBoolean(DataManage.Tag.NEW_TOAST_ENABLED.getKey());
                }
            } catch (Exception e) {
                okio.a_2.ƈнŎśȿ(e, new StringBuilder("failed to load new toast enabled: "), "FloatingFeatureList");
            }
        }
        return enabled;
    }

    /** 设置新样式描边效果开关 */
    public final void setNewToastGradient(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.putBoolean(DataManage.Tag.NEW_TOAST_GRADIENT.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save new toast gradient failed: "), "FloatingWindowService",
                        e);
            }
        }
        // The change is applied through the static runningInstance rather than this object, and
        // only when that instance has a new-style list.
        if (runningInstance != null && runningInstance.featureList != null) {
            runningInstance.featureList.applyNotifySettings();
        }
    }

    /** 设置功能列表发光效果开关 */
    public final void setFeatureListGlow(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.putBoolean(DataManage.Tag.FEATURE_LIST_GLOW.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save feature list glow failed: "), "FloatingWindowService",
                        e);
            }
        }
        // refreshDisplay does nothing unless a running instance exists and the new-style list is
        // enabled and created.
        refreshDisplay();
    }

    /** 设置功能列表水印效果开关 */
    public final void setFeatureListWatermark(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.putBoolean(DataManage.Tag.FEATURE_LIST_WATERMARK.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save feature list watermark failed: "),
                        "FloatingWindowService", e);
            }
        }
        refreshDisplay();
    }

    // ==================== 顶部状态栏 ====================

    /** 顶部状态栏是否启用（默认 true） */
    public static boolean isStatusBarEnabled() {
        // Returns true when the store is missing, the key is absent or the read fails.
        boolean enabled = true;
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                if (store.contains(DataManage.Tag.STATUS_BAR_ENABLED.getKey())) {
                    enabled = store.getBoolean(DataManage.Tag.STATUS_BAR_ENABLED.getKey());
                }
            } catch (RegistryException e) {
                okio.a_2.logWarning(e, new StringBuilder("failed to load status bar enabled: "),
                        "FloatingWindowService");
            }
        }
        return enabled;
    }

    /** 设置顶部状态栏开关 */
    public final void setStatusBarEnabled(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.setBoolean(DataManage.Tag.STATUS_BAR_ENABLED.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save status bar enabled failed: "), "FloatingWindowService",
                        e);
            }
        }
        // Turning the switch on always makes sure the object exists, but attaches it only in
        // landscape, matching the rotation rules in onConfigurationChanged.
        if (enabled) {
            if (statusBarOverlay == null) {
                statusBarOverlay = new FloatingStatusBar(getThemedContext());
            }
            if (isLandscape() && !statusBarOverlay.isAttached()) {
                statusBarOverlay.attach();
            }
        } else {
            if (statusBarOverlay != null && statusBarOverlay.isAttached()) {
                statusBarOverlay.detach();
            }
        }
    }

    // ==================== 水印 ====================

    /** 设置水印开关 */
    public final void setWatermarkEnabled(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.setBoolean(DataManage.Tag.WATERMARK_ENABLED.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save watermark enabled failed: "), "FloatingWindowService",
                        e);
            }
        }
        // The watermark is attached immediately in any orientation. Turning it off detaches it but
        // keeps the object for reuse.
        if (enabled) {
            if (watermark == null) {
                watermark = new WatermarkView(getThemedContext());
            }
            if (!watermark.isAttached()) {
                watermark.attach();
            }
        } else {
            if (watermark != null && watermark.isAttached()) {
                watermark.detach();
            }
        }
    }

    /** 设置 CPS 指示器开关 */
    public final void setCpsIndicatorEnabled(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.setBoolean(DataManage.Tag.CPS_INDICATOR_ENABLED.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save cps indicator enabled failed: "),
                        "FloatingWindowService", e);
            }
        }
        // When enabled, the controller receives the indicator. When disabled, the controller's
        // reference is cleared before the indicator is hidden, so the controller stops updating a
        // hidden indicator. The object is kept and shown again on the next enable.
        if (enabled) {
            if (cpsIndicator == null) {
                cpsIndicator = new ConditionBox(getThemedContext());
            }
            if (!cpsIndicator.isShowing()) {
                cpsIndicator.show();
            }
            shortcutController.setCpsIndicator(cpsIndicator);
        } else {
            shortcutController.setCpsIndicator(null);
            if (cpsIndicator != null && cpsIndicator.isShowing()) {
                cpsIndicator.hide();
            }
        }
    }

    /**
     * 显示通知消息。新样式 Notify 开启且新样式功能列表已显示时使用 Notify，否则回退到操作弹窗。
     */
    public final void showMessage(String message) {
        // The new-style notification is used only when all three hold: the new toast style is on,
        // the new-style list is enabled, and that list is currently attached. Otherwise the
        // message is posted to the toast's handler, and it is dropped when shortcutHandle is null.
        if (isNewToastEnabled() && FloatingFeatureList.isNewFeatureListEnabled()
                && featureList != null && featureList.isAttached()) {
            SolsticeUI.Notify(message, 0, 2.0F);
        } else if (shortcutHandle != null) {
            shortcutHandle.handler.post(new TaskRunnable(20, message, shortcutHandle, null));
        }
    }

    // ==================== 准星 ====================

    /** 设置准星开关 */
    public final void setCrosshairEnabled(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.setBoolean(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ENABLED.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save crosshair enabled failed: "), "FloatingWindowService",
                        e);
            }
        }
        if (enabled) {
            if (crosshairOverlay == null) {
                // Like the watermark, the crosshair is created on demand, attached in any
                // orientation, and detached but kept when turned off.
                crosshairOverlay = new FloatingCrosshair(getThemedContext());
            }
            if (!crosshairOverlay.isAttached()) {
                crosshairOverlay.attach();
            }
        } else {
            if (crosshairOverlay != null && crosshairOverlay.isAttached()) {
                crosshairOverlay.detach();
            }
        }
    }

    // ==================== 快捷按钮 ====================

    /** static refreshDisplay — 统一刷新 Notify + FeatureList 显示参数 */
    public static void refreshDisplay() {
        // Static so that settings code can call it without a service reference. It is a no-op
        // unless the service is running with a new-style list.
        if (runningInstance == null || !FloatingFeatureList.isNewFeatureListEnabled()
                || runningInstance.featureList == null) return;
        // Notify 样式
        SolsticeUI.SetDisplay(FloatingFeatureList.featureListStyle());
        // FeatureList 显示参数
        FloatingFeatureList.applySettings();
    }

    /** 更新功能列表快捷按钮显示 */
    public final void refreshShortcutList() {
        // Worked example: with actions p/1 and p/2 and the map {"p.1": true, "p.2": false}, only
        // p/1 is kept. A key missing from the map counts as disabled.
        ArrayList<ControlActionItem> enabledActions = new ArrayList<>();
        for (ControlActionItem action : controlActions) {
            if (Boolean.TRUE.equals(shortcutEnabledMap.get(shortcutKey(action)))) {
                enabledActions.add(action);
            }
        }
        // 新样式 FloatingFeatureList
        if (featureList != null) {
            // The new-style list's own collection is cleared and refilled in place. The old-style
            // adapter, in contrast, has its list reference replaced with enabledActions.
            java.util.ArrayList<ControlActionItem> flItems = featureList.controlItems;
            flItems.clear();
            flItems.addAll(enabledActions);
            featureList.pushItems();
        }
        // 旧样式 FeatureListView
        if (featureListView != null) {
            FeatureListAdapter adapter = featureListView.adapter;
            adapter.items = enabledActions;
            adapter.notifyDataSetChanged();
            featureListView.requestLayoutUpdate();
        }
    }

    /** 将快捷按钮显示到前台 */
    public final void bringShortcutKeysToFront() {
        // Each attached key window is removed and added again, which stacks it above overlay
        // windows added since. If one key fails, the error is logged and the loop moves on to the
        // next.
        if (shortcutKeyHolder == null) return;
        for (FloatingShortcutKey shortcutKey : shortcutKeyHolder.shortcutKeys.values()) {
            if (shortcutKey.isAttached()) {
                try {
                    ViewManager wm = shortcutKey.windowManager;
                    wm.removeView(shortcutKey.root);
                    wm.addView(shortcutKey.root, shortcutKey.layoutParams);
                    AppLogger.debug("FloatingShortcutKey", "shortcut key brought to front: " + shortcutKey.shortcutKeyName);
                } catch (Exception e) {
                    okio.a_2.logError(e, new StringBuilder("bringToFront failed: "), "FloatingShortcutKey", e);
                }
            }
        }
    }

    /** 生成控件的唯一快捷键标识符（包名+具体的动作的ID），格式：pkg.actionId */
    public static String shortcutKey(ControlActionItem action) {
        // Worked example: package "com.example" and action ID "7" give "com.example.7". This is
        // the format of the keys in shortcutEnabledMap and shortcutKeys.
        return action.getPackageName() + "." + action.getActionId();
    }

    /** 同步快捷按钮（数据变更后调用） */
    public final void syncShortcutKeys() {
        // 1. 同步快捷按钮 View
        if (shortcutKeyHolder != null) {
            // The set of enabled keys is built first, so the add pass and the remove pass below
            // both work from the same snapshot.
            HashSet<String> validKeys = new HashSet<>();
            for (ControlActionItem action : controlActions) {
                String key = action.getPackageName() + "." + action.getActionId();
                if (Boolean.TRUE.equals(shortcutEnabledMap.get(key))) {
                    validKeys.add(key);
                }
            }

            Map<String, FloatingShortcutKey> shortcutKeys = shortcutKeyHolder.shortcutKeys;

            // 添加新的
            for (ControlActionItem action : controlActions) {
                String key = action.getPackageName() + "." + action.getActionId();
                if (!validKeys.contains(key)) continue;
                // Only keys without a window yet get a new one. Existing windows are left as they
                // are.
                if (shortcutKeys.get(key) == null) {
                    FloatingShortcutKey shortcutKey = new FloatingShortcutKey((ContextWrapper) shortcutKeyHolder.context, key);
                    shortcutKey.binding.shortcutKeyText.setText(action.getTitle());
                    // A null trigger model falls back to BUTTON. A null hold threshold or release
                    // delay falls back to 0 ms.
                    shortcutKey.triggerModel = action.getTriggerModel() != null ? action.getTriggerModel() : TriggerModel.BUTTON;
                    shortcutKey.updateBackground();
                    shortcutKey.downTime = action.getHoldThresholdMs() != null ? action.getHoldThresholdMs() : 0L;
                    shortcutKey.startTime = action.getReleaseDelayMs() != null ? action.getReleaseDelayMs() : 0L;
                    shortcutKey.listener = new ServiceRef(shortcutKeyHolder);
                    if (!shortcutKey.isAttached()) {
                        WindowManager.LayoutParams params = shortcutKey.layoutParams;
                        try {
                            // If addView throws, the error is logged and the key is still put in
                            // the map. Later it is handled like any other entry, for example by
                            // the removal pass or by onDestroy.
                            shortcutKey.windowManager.addView(shortcutKey.root, params);
                            shortcutKey.applySize();
                            shortcutKey.root.post(new ShortcutActionRunnable(shortcutKey, 2));
                            AppLogger.debug("FloatingShortcutKey",
                                    "shortcut key attached: " + key + " at (" + params.x + "," + params.y + ")");
                        } catch (Exception e) {
                            okio.a_2.logError(e, new StringBuilder("attach failed: "), "FloatingShortcutKey", e);
                        }
                    }
                    shortcutKeys.put(key, shortcutKey);
                    AppLogger.debug("FloatingShortcutBar", "shortcut key added: " + key);
                }
            }

            // 移除已关闭的
            java.util.Iterator<Map.Entry<String, FloatingShortcutKey>> it = shortcutKeys.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, FloatingShortcutKey> entry = it.next();
                if (!validKeys.contains(entry.getKey())) {
                    entry.getValue().detach();
                    it.remove();
                    AppLogger.debug("FloatingShortcutBar", "shortcut key removed: " + entry.getKey());
                }
            }
        }

        // 2. 检查快捷键栏可见性（包括第一次）
        boolean hasAny = false;
        for (ControlActionItem action : controlActions) {
            if (Boolean.TRUE.equals(shortcutEnabledMap.get(shortcutKey(action)))) {
                hasAny = true;
                break;
            }
        }
        if (shortcutController != null) {
            if (hasAny && !shortcutBarVisible) {
                shortcutController.fireGlobalEvent(ShortcutEventType.SHORTCUT_BAR_SHOW);
            } else if (!hasAny && shortcutBarVisible) {
                shortcutController.fireGlobalEvent(ShortcutEventType.SHORTCUT_BAR_HIDE);
            }
        }
        shortcutBarVisible = hasAny;
    }

    /** 设置操作弹窗开关 */
    public final void setActionToastEnabled(boolean enabled) {
        Registry store = BundleUtils.configStore;
        if (store != null) {
            try {
                store.putBoolean(DataManage.Tag.ACTION_TOAST_ENABLED.getKey(), enabled);
                store.save();
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("save action toast enabled failed: "),
                        "FloatingWindowService", e);
            }
        }
        // The field is updated even when the store is null or saving fails, so the current session
        // follows the new value either way.
        actionToastEnabled = enabled;
    }

    /**
     * 重建直通窗口（水印 / 状态栏 / 功能列表 / CPS 指示器）。
     */
    public final void rebuildPassThroughWindows() {
        // Does nothing after onDestroy has run. Only windows that are currently attached or
        // showing are replaced, each by a new instance built from a fresh themed context.
        // Everything shares one try block, so a failure stops the windows after it from being
        // rebuilt.
        if (!serviceRunning) return;
        try {
            if (watermark != null && watermark.isAttached()) {
                watermark.detach();
                watermark = new WatermarkView(getThemedContext());
                watermark.attach();
            }
            if (statusBarOverlay != null && statusBarOverlay.isAttached()) {
                statusBarOverlay.detach();
                statusBarOverlay = new FloatingStatusBar(getThemedContext());
                statusBarOverlay.attach();
            }
            if (featureList != null && featureList.isAttached()) {
                featureList.detach();
                featureList = new FloatingFeatureList(getThemedContext());
                featureList.attach();
            }
            if (featureListView != null && featureListView.isAttached()) {
                featureListView.detach();
                featureListView = new FeatureListView(getThemedContext());
                featureListView.attach();
            }
            if (cpsIndicator != null && cpsIndicator.isShowing()) {
                cpsIndicator.hide();
                cpsIndicator = new ConditionBox(getThemedContext());
                cpsIndicator.show();
                if (shortcutController != null) {
                    // The controller is pointed at the new indicator; otherwise it would keep
                    // updating the hidden old one.
                    shortcutController.setCpsIndicator(cpsIndicator);
                }
            }
        } catch (Exception e) {
            AppLogger.errorWithThrowable("FloatingWindowService",
                    "rebuildPassThroughWindows failed", e);
        }
    }

}
