/*
 * Builds the floating overlay parts by hand on a FloatingWindowService instance that most tests
 * never create, and checks their windows, stored settings and listeners on a 400 by 800 dp screen.
 * setUp opens a Registry file store, points both BundleUtils stores at it, clears OverlayManager's
 * static instance and registers the service as the running instance. The overlays read and write
 * settings through that shared store, and the tests assert on it directly. Windows are observed
 * through the shadow WindowManager of the service's themed context. Timed animations and delayed
 * removals are driven by idling the main looper for set durations.
 */
package io.elmelix.mio.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.test.core.app.ApplicationProvider;

import app.action.ActionModel;
import app.action.Trigger;
import app.display.Endpoints;
import app.floating.ActionClickListener;
import app.floating.CheckChangeListener;
import app.floating.FloatingBall;
import app.floating.FeatureListView;
import app.floating.FloatingCrosshair;
import app.floating.FloatingFeatureList;
import app.floating.FloatingMcidPanel;
import app.floating.FloatingSettingsPanel;
import app.floating.FloatingStatusBar;
import app.floating.FloatingToast;
import app.floating.OverlayManager;
import app.floating.PanelClickListener;
import app.floating.SettingsSliderListener;
import app.floating.ShortcutKeyDispatcher;
import app.floating.ConsumerAdapter;
import app.floating.BiConsumerAdapter;
import app.floating.ToolboxPanel;
import app.floating.WatermarkView;
import app.holder.BundleUtils;
import app.ui2.ActivityEventHandler;

import io.elmelix.mio.bean.ControlActionItem;
import io.elmelix.mio.databinding.FloatingWindowToastBinding;
import io.elmelix.mio.injector.MioInputMethodService;
import io.elmelix.mio.utils.DataManage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import registry.Registry;
import registry.RegistrySettings;

/**
 * The overlay's parts, created behind the refused integrity check the way the service's onCreate
 * builds them, with the service as their host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h800dp")
public class FloatingOverlayTest {
    /**
     * Only serviceStopsAtTheRefusedCheck drives onCreate through it; other tests use the built
     * service as a host.
     */
    private ServiceController<FloatingWindowService> controller;
    private FloatingWindowService service;
    /**
     * The service's themed context; every overlay is built on it, and its WindowManager is the one
     * windows() reads.
     */
    private ContextWrapper ctx;
    private Registry store;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // Tests write settings here before building overlays and read back what the overlays
        // saved.
        store = Registry.open(app, Uri.fromFile(new File(app.getFilesDir(), "app.regbin")), new RegistrySettings());
        BundleUtils.tokenStore = store;
        BundleUtils.configStore = store;
        // OverlayManager keeps a static instance; clearing it keeps overlay entries registered by
        // one test out of the next.
        OverlayManager.instance = null;
        controller = Robolectric.buildService(FloatingWindowService.class);
        service = controller.get();
        FloatingWindowService.runningInstance = service;
        ctx = service.getThemedContext();
    }

    @After
    public void tearDown() {
        // These statics outlive the test; clearing them keeps this test's service and store from
        // being seen by later tests.
        FloatingWindowService.runningInstance = null;
        BundleUtils.tokenStore = null;
        BundleUtils.configStore = null;
    }

    private List<View> windows() {
        // The views currently added through the themed context's WindowManager, so attach and
        // detach show up as list membership.
        return ((ShadowWindowManagerImpl) Shadow.extract(ctx.getSystemService(WindowManager.class))).getViews();
    }

    /** The ball as onCreate adds it, 50 px square. */
    private FloatingBall addBall() {
        // Wired in the order the service would use: settings handler, a fixed 50 px size, addView,
        // then updateSize once the ball is in a window.
        FloatingBall ball = new FloatingBall(ctx);
        ball.settings = new ActivityEventHandler(29, service);
        ball.layoutParams.width = 50;
        ball.layoutParams.height = 50;
        ball.windowManager.addView(ball.layout, ball.layoutParams);
        ball.updateSize();
        // Registered on the service, where the panel's size slider reaches it to rescale.
        service.floatingBall = ball;
        return ball;
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the final 0 is the meta state.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private FloatingSettingsPanel addPanel() {
        FloatingSettingsPanel panel = new FloatingSettingsPanel(ctx);
        // The panel reaches the ball, the store-backed overlays and their toggles through its
        // service, so each panel test wires it and registers it as the corner panel.
        panel.floatingService = service;
        service.cornerPanel = panel;
        return panel;
    }

    @Test
    public void serviceStopsAtTheRefusedCheck() {
        // onCreate runs; with the check refusing, the service is still the running instance but
        // serviceRunning stays false, no ball is built and no window is added.
        controller.create();
        assertEquals(service, FloatingWindowService.runningInstance);
        assertFalse(FloatingWindowService.serviceRunning);
        assertNull(service.floatingBall);
        assertTrue(windows().isEmpty());
    }

    @Test
    public void dragMovesTheBallAndItSnapsToTheNearEdgeAndSaves() {
        FloatingBall ball = addBall();
        // Taken before moving; its right edge is where the ball must snap.
        Rect bounds = Endpoints.getBounds(ctx, ball.layout);
        ball.layoutParams.x = 100;
        ball.layoutParams.y = 100;
        touch(ball.layout, MotionEvent.ACTION_DOWN, 120, 120);
        // The finger moves 230 right and 80 down from the down point, so the ball's 100, 100
        // origin becomes 330, 180: the drag adds the finger's delta to where the ball started.
        touch(ball.layout, MotionEvent.ACTION_MOVE, 120 + 230, 120 + 80);
        assertEquals(330, ball.layoutParams.x);
        assertEquals(180, ball.layoutParams.y);
        touch(ball.layout, MotionEvent.ACTION_UP, 120 + 230, 120 + 80);
        // 300 ms lets the timed snap finish and the position be saved.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // centre 355 lies in the right zone (within max(2 x 50, 400 / 6) of the edge)
        assertEquals(bounds.right - 50, ball.layoutParams.x);
        assertEquals(bounds.right - 50, store.getInt(DataManage.Tag.PORTRAIT_X.getKey()));
        assertEquals(180, store.getInt(DataManage.Tag.PORTRAIT_Y.getKey()));
    }

    @Test
    public void aBallLeftInTheMiddleStaysWhereItStopped() {
        FloatingBall ball = addBall();
        ball.layoutParams.x = 100;
        // A 50 px drag from x 100 to 150 puts the centre at 175, outside both 100 px edge zones of
        // this 400 px screen (max(2 x 50, 400 / 6) = 100), so no snap happens and 150 is stored as
        // is.
        touch(ball.layout, MotionEvent.ACTION_DOWN, 120, 120);
        touch(ball.layout, MotionEvent.ACTION_MOVE, 170, 120);
        touch(ball.layout, MotionEvent.ACTION_UP, 170, 120);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(150, ball.layoutParams.x);
        assertEquals(150, store.getInt(DataManage.Tag.PORTRAIT_X.getKey()));
    }

    @Test
    public void aTapOpensTheSettingsPanelWithTheStoredValues() {
        // Stored before building so the panel shows them when opened: portrait panel on, size 110
        // and watermark off.
        store.putBoolean(DataManage.Tag.APP_CONFIG_FLOAT_PANEL_PORTRAIT.getKey(), true);
        store.putInt(DataManage.Tag.FLOAT_SIZE.getKey(), 110);
        store.putBoolean(DataManage.Tag.WATERMARK_ENABLED.getKey(), false);
        FloatingBall ball = addBall();
        FloatingSettingsPanel panel = addPanel();
        touch(ball.layout, MotionEvent.ACTION_DOWN, 120, 120);
        // Down and up one pixel apart count as a tap, not a drag; 400 ms lets the panel's opening
        // run.
        touch(ball.layout, MotionEvent.ACTION_UP, 121, 120);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(panel.isAttached());
        assertTrue(windows().contains(panel.binding.getRoot()));
        assertEquals("110%", panel.binding.tvSizeValue.getText().toString());
        assertFalse(panel.binding.switchWatermark.isChecked());
        // the close button slides it out and removes it
        panel.binding.btnClose.performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(panel.isAttached());
    }

    @Test
    public void theSizeSliderSavesAndRescalesTheOverlays() {
        FloatingBall ball = addBall();
        FloatingSettingsPanel panel = addPanel();
        service.watermark = new WatermarkView(ctx);
        // 120% lies on the slider, as the panel's snap to its range keeps it
        assertEquals(120f, FloatingSettingsPanel.snapToStep(panel.binding.sliderFloatSize, 120f), 0f);
        // Calls the size listener directly as a user change; the value is a percentage, so 120
        // becomes a scale of 1.2 on both the ball and the watermark and is stored as 120.
        new SettingsSliderListener(panel, 4).onValueChange(panel.binding.sliderFloatSize, 120f, true);
        assertEquals(1.2f, ball.scale, 0f);
        assertEquals(1.2f, service.watermark.scale, 0f);
        assertEquals(120, store.getInt(DataManage.Tag.FLOAT_SIZE.getKey()));
    }

    @Test
    public void theStatusBarShowsTitleVersionModeAndFps() {
        // Input mode 1 stored beforehand must read as Shizuku on the bar.
        store.putInt(DataManage.Tag.INPUT_MODEL.getKey(), 1);
        FloatingStatusBar bar = new FloatingStatusBar(ctx);
        bar.attach();
        assertTrue(windows().contains(bar.binding.getRoot()));
        assertEquals("Shizuku", bar.binding.tvStatusMode.getText().toString());
        assertTrue(bar.binding.tvStatusVersion.getText().toString().startsWith("v"));
        // 60 frames counted over one second read as 60 FPS
        bar.choreographer.removeFrameCallback(bar.frameCounter);
        bar.fpsWindowStart = System.nanoTime() - 1_000_000_000L;
        bar.frameCount = 60;
        bar.updateFps();
        assertEquals("FPS: 60", bar.binding.tvStatusBarFps.getText().toString());
        // its offset slider keeps the bar within the top third of the screen
        FloatingSettingsPanel panel = addPanel();
        service.statusBarOverlay = bar;
        // An oversized 100000 is clamped, putting the bar's y at heightPixels / 3 rather than off
        // screen.
        new SettingsSliderListener(panel, 5).onValueChange(panel.binding.sliderStatusBarY, 100000f, true);
        assertEquals(ctx.getResources().getDisplayMetrics().heightPixels / 3, bar.layoutParams.y);
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void theStatusBarPositionIsStoredAndShownAsSet() {
        store.putBoolean(DataManage.Tag.APP_CONFIG_FLOAT_PANEL_PORTRAIT.getKey(), true);
        FloatingBall ball = addBall();
        FloatingSettingsPanel panel = addPanel();
        FloatingStatusBar bar = new FloatingStatusBar(ctx);
        service.statusBarOverlay = bar;
        // +xhdpi gives density 2: the slider value 60 is in dp, so the window moves to 120 px
        // while 60 is stored, and a bar built afterwards turns the stored 60 back into 120 px.
        new SettingsSliderListener(panel, 5).onValueChange(panel.binding.sliderStatusBarY, 60f, true);
        // 60dp at density 2 is 120 px from the top, and 60 is stored
        assertEquals(120, bar.layoutParams.y);
        assertEquals(60, store.getInt(DataManage.Tag.STATUS_BAR_Y.getKey()));
        assertEquals(120, new FloatingStatusBar(ctx).layoutParams.y);
        // the panel opened again shows 60dp
        touch(ball.layout, MotionEvent.ACTION_DOWN, 120, 120);
        touch(ball.layout, MotionEvent.ACTION_UP, 121, 120);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("60dp", panel.binding.tvStatusBarYValue.getText().toString());
        assertEquals(60f, panel.binding.sliderStatusBarY.getValue(), 0f);
    }

    @Test
    public void theWatermarkShowsTheEncodedId() {
        // Token sub 42 and app id app7 are joined as 42.app7; and Base64-encoded without padding
        // or line wraps; the expected text is built the same way, so the join format and the flags
        // are what is checked.
        store.putInt(DataManage.Tag.TOKEN_SUB.getKey(), 42);
        store.putString(DataManage.Tag.APP_ID.getKey(), "app7");
        service.setWatermarkEnabled(true);
        WatermarkView wm = service.watermark;
        assertTrue(windows().contains(wm.binding.getRoot()));
        String expected = Base64.encodeToString("42.app7;".getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING | Base64.NO_WRAP);
        assertEquals(expected, wm.binding.tvWatermarkUid.getText().toString());
        service.setWatermarkEnabled(false);
        assertFalse(wm.isAttached());
        assertFalse(store.getBoolean(DataManage.Tag.WATERMARK_ENABLED.getKey()));
    }

    @Test
    public void theCrosshairTakesSizeAlphaAndCentre() {
        FloatingSettingsPanel panel = addPanel();
        // Turning the crosshair on through its check listener creates service.crosshairOverlay and
        // attaches it.
        new CheckChangeListener(panel, 4).onCheckedChanged(panel.binding.switchCrosshair, true);
        FloatingCrosshair crosshair = service.crosshairOverlay;
        assertTrue(crosshair.isAttached());
        new SettingsSliderListener(panel, 3).onValueChange(panel.binding.sliderCrosshairAlpha, 60f, true);
        assertEquals(60, store.getInt(DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ALPHA.getKey()));
        // x is moved off centre first so the centre button has to change it.
        crosshair.params.x = 3;
        new ActionClickListener(panel, 1).onClick(panel.binding.btnCrosshairCenter);
        // The crosshair size is in dp, so the centred x is (screen width - size x density) / 2 in
        // pixels, and that x is also stored.
        int px = (int) (crosshair.crosshairSize * ctx.getResources().getDisplayMetrics().density);
        assertEquals((crosshair.getRealScreenSize().x - px) / 2, crosshair.params.x);
        assertEquals(crosshair.params.x, store.getInt(DataManage.Tag.CROSSHAIR_POS_X.getKey()));
    }

    @Test
    public void theCpsIndicatorShowsAndHides() {
        FloatingSettingsPanel panel = addPanel();
        // A dispatcher is set on the service before the toggle; with nothing dispatched the
        // indicator shows 0.0.
        service.shortcutController = new ShortcutKeyDispatcher(ctx, new ConsumerAdapter(0, service), new BiConsumerAdapter(0, service));
        new CheckChangeListener(panel, 3).onCheckedChanged(panel.binding.switchCpsIndicator, true);
        assertTrue(windows().contains(service.cpsIndicator.content.getRoot()));
        assertEquals("CPS: 0.0", service.cpsIndicator.content.tvCps.getText().toString());
        new CheckChangeListener(panel, 3).onCheckedChanged(panel.binding.switchCpsIndicator, false);
        assertFalse(service.cpsIndicator.isShowing());
        assertFalse(store.getBoolean(DataManage.Tag.CPS_INDICATOR_ENABLED.getKey()));
    }

    @Test
    public void anActionMessageShowsOnTheToastThenGoes() {
        service.shortcutHandle = new FloatingToast(ctx);
        // Idled once so the message shows; 2500 ms more passes the toast's display time and its
        // window is removed.
        service.showMessage("已开启");
        shadowOf(Looper.getMainLooper()).idle();
        FloatingWindowToastBinding toast = service.shortcutHandle.binding;
        assertTrue(windows().contains(toast.getRoot()));
        assertEquals("已开启", toast.tvToast.getText().toString());
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(windows().contains(toast.getRoot()));
    }

    @Test
    public void stackedOverlaysAreCappedBelowTheTouchBlockingOpacity() {
        float[] applied = new float[3];
        // Each entry gives a bounds supplier, a sink for the applied alpha and a wanted alpha, and
        // the manager applies the results after the main looper is idled; a and b overlap, c
        // stands alone.
        OverlayManager.putEntry("a", () -> new Rect(0, 0, 100, 100), v -> applied[0] = v, 1f);
        OverlayManager.putEntry("b", () -> new Rect(50, 50, 150, 150), v -> applied[1] = v, 1f);
        OverlayManager.putEntry("c", () -> new Rect(300, 300, 350, 350), v -> applied[2] = v, 0.9f);
        shadowOf(Looper.getMainLooper()).idle();
        // two stacked windows: each at most 1 - 0.2^(1/2), together 80 % opaque
        assertEquals(1 - Math.sqrt(0.2), applied[0], 1e-4);
        assertEquals(1 - Math.sqrt(0.2), applied[1], 1e-4);
        assertEquals(0.9f, applied[2], 0f);
        // Without b, a overlaps nothing, and a lone window keeps the alpha it asked for, 1 here,
        // just as c keeps 0.9.
        OverlayManager.removeEntry("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, applied[0], 0f);
        // a window holding two that do not overlap each other stacks two deep, not three
        OverlayManager.putEntry("d", () -> new Rect(0, 400, 300, 700), v -> applied[1] = v, 1f);
        OverlayManager.putEntry("e", () -> new Rect(10, 410, 50, 450), v -> {}, 1f);
        OverlayManager.putEntry("f", () -> new Rect(10, 500, 50, 550), v -> {}, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        // d holds e and f, which do not touch, so the deepest stack is d with one of them, and d
        // gets the two-window cap, about 0.553.
        assertEquals(1 - Math.sqrt(0.2), applied[1], 1e-4);
    }

    @Test
    public void theOverlayAlphaSliderKeepsWindowsBelowTheObscuringLimit() {
        FloatingSettingsPanel panel = addPanel();
        service.watermark = new WatermarkView(ctx);
        // The overlay alpha slider at 100 stores 100 but applies 0.8 to the window.
        new SettingsSliderListener(panel, 6).onValueChange(panel.binding.sliderStatusBarAlpha, 100f, true);
        assertEquals(0.8f, service.watermark.layoutParams.alpha, 1e-6f);
        assertEquals(100, store.getInt(DataManage.Tag.STATUS_BAR_ALPHA.getKey()));
    }

    @Test
    public void theFeatureListShowsTheEnabledActions() {
        // The view-based list is used with the new feature list off; only cfg.a2 is enabled, keyed
        // by config id and action id joined with a dot, so one row appears.
        store.putBoolean(DataManage.Tag.NEW_FEATURE_LIST_ENABLED.getKey(), false);
        service.featureListView = new FeatureListView(ctx);
        service.featureList = new FloatingFeatureList(ctx);
        service.controlActions.add(new ControlActionItem("cfg", "a1", "连点", "", true));
        service.controlActions.add(new ControlActionItem("cfg", "a2", "疾跑", "", true));
        service.shortcutEnabledMap.put("cfg.a2", true);
        service.refreshShortcutList();
        assertEquals(1, service.featureListView.adapter.getItemCount());
        assertEquals("疾跑", service.featureListView.adapter.items.get(0).getTitle());
        // The enabled ids are also exported to SolsticeUI.ids in list order.
        assertEquals("cfg.a2", SolsticeUI.ids[0]);
        // the new engine is a stand-in here, so the panel hides its cards
        assertFalse(SolsticeUI.isSupported());
    }

    @Test
    public void theToolboxOpensFromThePanelAndCloses() {
        FloatingSettingsPanel panel = addPanel();
        service.toolBoxPanel = new ToolboxPanel(ctx);
        ToolboxPanel toolbox = service.toolBoxPanel;
        panel.binding.btnToolboxPanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbox.isAttached());
        // The toolbox opened from the panel shows eleven tabs; closing goes through its click
        // listener and a 400 ms exit.
        assertEquals(11, toolbox.binding.tabLayout.getTabCount());
        new PanelClickListener(toolbox, 1).onClick(toolbox.binding.btnClose);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(toolbox.isAttached());
    }

    @Test
    public void theIdPanelLoadsTheServersListsAndFilters() throws Exception {
        // A local MioServer on a free port, seeded from the JSON file, is built but not yet
        // listening; the mio.server property points the panel at it.
        server.MioServer server = new server.MioServer(0, java.nio.file.Path.of("stubs/server/seed.json"));
        System.setProperty("mio.server", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        try {
            FloatingMcidPanel panel = new FloatingMcidPanel(ctx);
            // opened and laid out while the server has not answered yet
            panel.windowManager.addView(panel.binding.getRoot(), panel.layoutParams);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Started only after the panel is laid out, then polled for up to about ten seconds
            // until the list becomes visible.
            server.http.start();
            for (int i = 0; i < 200 && panel.binding.recyclerView.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, panel.binding.recyclerView.getVisibility());
            assertEquals(View.GONE, panel.binding.loadingLayout.getVisibility());
            assertTrue(panel.adapter.mData.size() > 0);
            // Typing into the command field filters the loaded rows at once; this query leaves one
            // row whose second column is the item id.
            panel.binding.tvCmd.setText("钻石");
            assertEquals(1, panel.adapter.mData.size());
            assertEquals("minecraft:diamond", panel.adapter.mData.get(0)[1]);
        } finally {
            // Stopped and the property cleared even when an assertion fails, so the server and its
            // address do not reach other tests.
            server.http.stop(0);
            System.clearProperty("mio.server");
        }
    }

    @Test
    public void autoOpenLaunchesTheStoredGame() {
        Intent launch = new Intent(Intent.ACTION_MAIN).setPackage("com.example.game");
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity for the package so the package manager can resolve a
        // launch intent for it.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.example.game";
            activityInfo.name = "com.example.game.Main";
        }});
        store.putString(DataManage.Tag.AUTO_OPEN_GAME_PACKAGE.getKey(), "com.example.game");
        // Reads AUTO_OPEN_GAME_PACKAGE from the store and starts that package; the shadow records
        // the started intent.
        FloatingWindowService.autoLaunchGame(service);
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals("com.example.game", started.getComponent().getPackageName());
    }

    @Test
    public void anActionErrorShowsItsMessageOnTheToast() {
        service.shortcutHandle = new FloatingToast(ctx);
        ShortcutKeyDispatcher dispatcher = new ShortcutKeyDispatcher(ctx, new ConsumerAdapter(0, service), new BiConsumerAdapter(0, service));
        ActionModel action = new ActionModel();
        // An action keyed KEYCODE_NONE fails when executed, and its error text must reach the
        // floating toast.
        action.key = "KEYCODE_NONE";
        dispatcher.actionExecutor.execute(new Trigger(), Arrays.asList(action));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未知按键: KEYCODE_NONE", service.shortcutHandle.binding.tvToast.getText().toString());
    }

    @Test
    public void theViewBasedFeatureListWindowTakesItsContentsSize() {
        // Attached, detached and attached again with an empty list, then filled: the window must
        // take the recycler's measured size, not keep the size it had while the list was empty.
        FeatureListView list = service.featureListView = new FeatureListView(ctx);
        list.attach();
        shadowOf(Looper.getMainLooper()).idle();
        // hidden and shown again, as on the way back to landscape
        list.detach();
        list.attach();
        shadowOf(Looper.getMainLooper()).idle();
        // an action enabled after the empty list was shown
        service.controlActions.add(new ControlActionItem("cfg", "a1", "自动连点", "", true));
        service.shortcutEnabledMap.put("cfg.a1", true);
        service.refreshShortcutList();
        shadowOf(Looper.getMainLooper()).idle();
        View content = list.binding.recyclerView;
        assertTrue(list.layoutParams.width > 1 && list.layoutParams.height > 1);
        assertEquals(content.getMeasuredWidth(), list.layoutParams.width);
        assertEquals(content.getMeasuredHeight(), list.layoutParams.height);
    }

    @Test
    public void checkingTheImeChipSwitchesTheInputModeToTheImeOne() {
        Application app = ApplicationProvider.getApplicationContext();
        // Registers the app's own input method as installed, enabled and default, so the panel
        // finds it ready when the chip switches to it.
        InputMethodInfo info = new InputMethodInfo(app.getPackageName(), MioInputMethodService.class.getName(), "Mio", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setInputMethodInfoList(Arrays.asList(info));
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Arrays.asList(info));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
        store.putInt(DataManage.Tag.INPUT_MODEL.getKey(), 1);
        FloatingSettingsPanel panel = addPanel();
        // Starts from mode 1 with the Shizuku chip; tapping the IME chip must set mode 0, store it
        // and uncheck the Shizuku chip.
        panel.inputMode = 1;
        panel.updateModeChips();
        panel.binding.chipModeIme.performClick();
        assertEquals(0, panel.inputMode);
        assertEquals(0, store.getInt(DataManage.Tag.INPUT_MODEL.getKey()));
        assertFalse(panel.binding.chipModeShizuku.isChecked());
    }

    @Test
    public void theStatusBarWatermarkAndToastWindowsTakeTheirContentsSize() {
        FloatingStatusBar bar = new FloatingStatusBar(ctx);
        bar.attach();
        // Frame counting is stopped as in the FPS test, so only the posted overlay work runs while
        // the looper idles.
        bar.choreographer.removeFrameCallback(bar.frameCounter);
        service.setWatermarkEnabled(true);
        service.shortcutHandle = new FloatingToast(ctx);
        service.showMessage("放置 已开启");
        shadowOf(Looper.getMainLooper()).idle();
        for (WindowManager.LayoutParams p : new WindowManager.LayoutParams[] {
                bar.layoutParams, service.watermark.layoutParams, service.shortcutHandle.params}) {
            // Each window's params must be above 1 px in both directions, which rules out 1, 0 and
            // the negative wrap and match constants; the message names the size on failure.
            assertTrue(p.width + "x" + p.height, p.width > 1 && p.height > 1);
        }
    }
}
