/*
 * Tests an on-screen shortcut key from the touch to the key event. startService registers the
 * app's input method as enabled and default, creates it with a connection that logs "down/up
 * <keyCode>", installs a one-action config demo.keys with the given trigger and action JSON, and
 * wires FloatingWindowService's overlay, dispatcher and event listener by hand. The listener logs
 * each event type before passing it to the dispatcher. showKey switches the shortcut on and
 * returns the key it creates; touch sends MotionEvents to the key's root and idles the main
 * looper, and the tests compare the event and key logs.
 */
package app.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.service.ServiceRef;
import app.ui3.ControlPanelViewHolder;
import app.ui.callbacks.PluginManager;

import indicator.ConditionBox;

import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.injector.MioInputMethodService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * An installed config's action switched on in the control panel becomes an on-screen shortcut
 * key (the service's parts made as its onCreate makes them behind the integrity check); touching
 * it fires the trigger model's events in order, and the action's key reaches the input connection
 * of the app's input method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortcutKeyTest {
  /**
   * Filled by the listener on the main looper; keys is synchronized because the executor adds to
   * it while waitForKeys reads it.
   */
  private final List<String> events = new ArrayList<>();
  private final List<String> keys = Collections.synchronizedList(new ArrayList<>());
  private FloatingWindowService service;

  private void startService(String trigger, String action) {
    Application app = RuntimeEnvironment.getApplication();
    // The app's input method enabled and current, bound to a field whose connection records keys.
    InputMethodInfo info = new InputMethodInfo(app.getPackageName(), MioInputMethodService.class.getName(), "Mio", null);
    InputMethodManager imm = app.getSystemService(InputMethodManager.class);
    shadowOf(imm).setInputMethodInfoList(Arrays.asList(info));
    shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(info));
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
    MioInputMethodService ime = Robolectric.buildService(MioInputMethodService.class).create().get();
    ReflectionHelpers.setField(ime, "mStartedInputConnection", new BaseInputConnection(new View(app), true) {
      @Override public boolean sendKeyEvent(KeyEvent event) {
        keys.add((event.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ") + event.getKeyCode());
        return true;
      }
    });
    // The action id "k" in package demo.keys makes the shortcut key "demo.keys.k".
    new PluginManager(app, 0).install2("{\"plugin\":{\"config\":{\"name\":\"测试\",\"package\":\"demo.keys\","
        + "\"versionName\":\"v1\",\"versionCode\":1,\"minEngine\":1},\"actionList\":[{\"title\":\"键\",\"id\":\"k\","
        + trigger + ",\"action\":[" + action + "]}]}}", false);

    // get() without create() leaves onCreate unrun, so each part that the tests use is set here.
    service = Robolectric.buildService(FloatingWindowService.class).get();
    ContextWrapper context = service.getThemedContext();
    service.shortcutKeyHolder = new OverlayManager(context);
    service.shortcutKeyHolder.host = new ServiceRef(service);
    ShortcutKeyDispatcher dispatcher = new ShortcutKeyDispatcher(context, new ConsumerAdapter(0, service),
        new BiConsumerAdapter(0, service));
    service.shortcutController = dispatcher;
    // The control panel lists these items, so they have to be added before a panel is shown.
    service.controlActions.addAll(dispatcher.controlItems);
    // Logging before forwarding keeps events in dispatch order, even if the dispatcher raises
    // events of its own.
    service.shortcutEventListener = (name, type) -> {
      events.add(type.name());
      dispatcher.onShortcutEvent(name, type);
    };
  }

  private FloatingShortcutKey showKey(String trigger, String action) {
    startService(trigger, action);
    // What the control panel's switch for the action does (controlPanelSwitchShowsTheKey).
    service.shortcutEnabledMap.put("demo.keys.k", true);
    // Only enabled entries get a key; the idle runs the view work that the sync posted, so the map
    // lookup finds the key.
    service.syncShortcutKeys();
    shadowOf(Looper.getMainLooper()).idle();
    return service.shortcutKeyHolder.shortcutKeys.get("demo.keys.k");
  }

  @After
  public void tearDown() {
    MioInputMethodService.instance = null;
    // Guarded because startService may have failed before the dispatcher was set.
    if (service != null && service.shortcutController != null) service.shortcutController.stopExecutor();
  }

  private static void touch(FloatingShortcutKey key, int action) {
    touch(key, action, 10, 10);
  }

  private static void touch(FloatingShortcutKey key, int action, float x, float y) {
    // Down time and event time are both now and the meta state is 0; the idle lets timers or posts
    // started by the touch run before the next step.
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    key.root.dispatchTouchEvent(event);
    event.recycle();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void waitForKeys(int n) throws InterruptedException {
    // Polls for up to about 10 s and then asserts the exact count, so extra keys also fail the
    // test.
    for (int i = 0; i < 2000 && keys.size() < n; i++) Thread.sleep(5);
    assertEquals(n, keys.size());
  }

  @Test
  public void buttonPressesTheKeyWhileTouched() throws Exception {
    FloatingShortcutKey key = showKey("\"triggerModel\":\"BUTTON\"",
        "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_SPACE\",\"keyHoldDuration\":0}");
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    assertEquals(Arrays.asList("KEY_PRESS", "BUTTON_PRESS", "KEY_RELEASE", "BUTTON_RELEASE"), events);
    waitForKeys(2);
    assertEquals(Arrays.asList("down " + KeyEvent.KEYCODE_SPACE, "up " + KeyEvent.KEYCODE_SPACE), keys);
  }

  @Test
  public void switchTurnsOnAndOffOnTaps() throws Exception {
    FloatingShortcutKey key = showKey("\"triggerModel\":\"SWITCH\"",
        "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_W\",\"hold\":true}");
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    waitForKeys(1);
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    assertEquals(Arrays.asList("KEY_PRESS", "KEY_RELEASE", "KEY_ON", "KEY_PRESS", "KEY_RELEASE", "KEY_OFF"), events);
    waitForKeys(2);
    assertEquals(Arrays.asList("down " + KeyEvent.KEYCODE_W, "up " + KeyEvent.KEYCODE_W), keys);
  }

  @Test
  public void pressurePlatePressesAfterItsThreshold() throws Exception {
    FloatingShortcutKey key = showKey("\"triggerModel\":\"PRESSURE_PLATE\",\"holdThresholdMs\":100",
        "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_SHIFT_LEFT\",\"hold\":true}");
    touch(key, MotionEvent.ACTION_DOWN);
    assertEquals(Arrays.asList("KEY_PRESS"), events);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    assertEquals(Arrays.asList("KEY_PRESS", "PRESSURE_PLATE_PRESS"), events);
    touch(key, MotionEvent.ACTION_UP);
    assertEquals(Arrays.asList("KEY_PRESS", "PRESSURE_PLATE_PRESS", "KEY_RELEASE", "PRESSURE_PLATE_RELEASE"), events);
    waitForKeys(2);
    assertEquals(Arrays.asList("down " + KeyEvent.KEYCODE_SHIFT_LEFT, "up " + KeyEvent.KEYCODE_SHIFT_LEFT), keys);
  }

  @Test
  public void controlPanelSwitchShowsTheKey() {
    startService("\"triggerModel\":\"BUTTON\"", "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}");
    FloatingControlPanel panel = new FloatingControlPanel(service.getThemedContext(), service.shortcutEnabledMap);
    panel.service = service;
    panel.show();
    shadowOf(Looper.getMainLooper()).idle();
    ControlPanelViewHolder row = (ControlPanelViewHolder) panel.binding.rvActions.findViewHolderForAdapterPosition(0);
    assertEquals("键", row.binding.tvActionTitle.getText().toString());
    row.binding.switchAction.setChecked(true);
    assertEquals(Boolean.TRUE, service.shortcutEnabledMap.get("demo.keys.k"));
    assertEquals(1, service.shortcutKeyHolder.shortcutKeys.size());
  }

  @Test
  public void cpsIndicatorShowsTheKeyPresses() throws Exception {
    FloatingShortcutKey key = showKey("\"triggerModel\":\"BUTTON\"",
        "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_SPACE\",\"loopCount\":3}");
    ConditionBox cps = new ConditionBox(service.getThemedContext());
    service.shortcutController.setCpsIndicator(cps);
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    waitForKeys(6);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    String text = cps.content.tvCps.getText().toString();
    assertTrue(text, text.startsWith("CPS: ") && !text.equals("CPS: 0.0"));
  }

  @Test
  public void cpsIndicatorCountsOneKeyPressAsOnePerSecond() throws Exception {
    FloatingShortcutKey key = showKey("\"triggerModel\":\"BUTTON\"",
        "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_SPACE\",\"keyHoldDuration\":0}");
    ConditionBox cps = new ConditionBox(service.getThemedContext());
    service.shortcutController.setCpsIndicator(cps);
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    waitForKeys(2);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    assertEquals("CPS: 1.0", cps.content.tvCps.getText().toString());
  }

  @Test
  public void editModeMovesTheKeyWithoutEvents() {
    FloatingShortcutKey key = showKey("\"triggerModel\":\"BUTTON\"", "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}");
    FloatingSettingsPanel settings = new FloatingSettingsPanel(service.getThemedContext());
    settings.floatingService = service;
    settings.binding.switchEditMode.setChecked(true);
    int x = key.layoutParams.x;
    int y = key.layoutParams.y;
    touch(key, MotionEvent.ACTION_DOWN, 10, 10);
    touch(key, MotionEvent.ACTION_MOVE, 60, 40);
    touch(key, MotionEvent.ACTION_UP, 60, 40);
    assertEquals(x + 50, key.layoutParams.x);
    assertEquals(y + 30, key.layoutParams.y);
    assertTrue(events.isEmpty());
  }
}
