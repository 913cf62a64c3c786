/*
 * Each test hands hand-built triggers to ActionExecutor.onEvent and checks what reaches a
 * recording input connection. startIme creates the input method service, swaps its started
 * connection for one that logs every key event and text commit into received, and builds the
 * executor so that its message and toast callbacks log into messages. Results are awaited by
 * polling with waitFor and settledDowns rather than asserted right after onEvent, which is why
 * both lists are synchronized. tearDown clears the service's static instance and shuts the
 * executor down, so nothing carries over into the next test.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import app.condition.ConditionBox;
import app.injector.ImeKeyInjector;

import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.StopRepeatingCondition;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.injector.MioInputMethodService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A trigger's actions run by ActionExecutor through ImeKeyInjector into the input connection the
 * app's input method holds; the events and text that reach the connection are recorded there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionExecutorTest {
  /**
   * Entries read "down <keyCode> <metaState>", "up <keyCode> <metaState>" or "text <chars>", in
   * the order the connection got them.
   */
  private final List<String> received = Collections.synchronizedList(new ArrayList<>());
  /**
   * Error messages go in as they are, through messages::add; toasts go in with a "toast " prefix,
   * so the two kinds can be told apart.
   */
  private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
  /**
   * Set by startIme, or directly by the test that runs without the input method; it stays null if
   * neither ran, hence the null check in tearDown.
   */
  private ActionExecutor executor;

  private void startIme() {
    // Every test that needs the input method builds its own service here, because tearDown resets
    // the static instance after each test.
    MioInputMethodService ime = Robolectric.buildService(MioInputMethodService.class).create().get();
    // The connection the system hands the input method for the focused field.
    ReflectionHelpers.setField(ime, "mStartedInputConnection",
        new BaseInputConnection(new android.view.View(RuntimeEnvironment.getApplication()), true) {
          // Returning true reports the event as delivered; the meta state is logged so that
          // modifier chords can be checked.
          @Override public boolean sendKeyEvent(KeyEvent event) {
            received.add((event.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ")
                + event.getKeyCode() + " " + event.getMetaState());
            return true;
          }
          // Each commit is logged as its own entry, so text typed with a character interval shows
          // up as one entry per character.
          @Override public boolean commitText(CharSequence text, int newCursorPosition) {
            received.add("text " + text);
            return true;
          }
        });
    // The toast callback drops the style argument and logs only the text.
    executor = new ActionExecutor(RuntimeEnvironment.getApplication(), ImeKeyInjector.INSTANCE,
        messages::add, (text, style) -> messages.add("toast " + text));
  }

  @After
  public void tearDown() {
    // Left set, it would let the next test reach this test's input method, and
    // withoutTheInputMethodTheErrorIsReported depends on there being none.
    MioInputMethodService.instance = null;
    // Stops the executor so that a repeat still running cannot send keys into the next test's
    // lists.
    if (executor != null) executor.shutdown();
  }

  /**
   * Actions run in the order given; extras is an empty map rather than null.
   */
  private static Trigger trigger(TriggerModel model, ActionModel... actions) {
    Trigger trigger = new Trigger();
    trigger.triggerType = model;
    trigger.actions = new ArrayList<>(Arrays.asList(actions));
    trigger.extras = new HashMap<>();
    return trigger;
  }

  /**
   * The key is the KeyEvent constant name as a string, for example "KEYCODE_A".
   */
  private static ActionModel key(ActionType type, String key) {
    ActionModel action = new ActionModel();
    action.type = type;
    action.key = key;
    return action;
  }

  /**
   * A background key repeat with a 5 ms interval; the tests pass -1, null or 4 as the limit, and
   * only the REACH_LIMIT case depends on its value.
   */
  private static ActionModel repeat(String key, StopRepeatingCondition condition, Integer limit) {
    ActionModel action = key(ActionType.INPUT_KEY, key);
    action.background = true;
    action.timing = new ConditionBox();
    action.timing.intervalDuration = 5;
    action.timing.numberOfRepetitions = limit;
    action.timing.stopRepeatingConditions = condition;
    return action;
  }

  /**
   * Polls up to 2000 times with 5 ms sleeps, so at least about 10 s, and then asserts, so a
   * timeout fails the test instead of passing silently.
   */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) Thread.sleep(5);
    assertTrue(condition.getAsBoolean());
  }

  /**
   * Streaming a synchronizedList needs its lock held by hand for the whole iteration, or a
   * concurrent add can break the count.
   */
  private int downs() {
    synchronized (received) {
      return (int) received.stream().filter(s -> s.startsWith("down")).count();
    }
  }

  /** Waits until the executor is idle long enough for a stopped repeat to have sent nothing more. */
  private int settledDowns() throws InterruptedException {
    // With a 5 ms interval, a repeat still running would add about a dozen downs in each 60 ms
    // sleep, so an unchanged count after the second sleep shows that it has stopped.
    Thread.sleep(60);
    int n = downs();
    Thread.sleep(60);
    assertEquals(n, downs());
    return n;
  }

  @Test
  public void buttonPressRunsChordTextAndToastInOrder() throws Exception {
    startIme();
    ActionModel chord = key(ActionType.INPUT_KEY_GROUP, "KEYCODE_A");
    chord.modifiers = Arrays.asList("KEYCODE_CTRL_LEFT");
    ActionModel text = new ActionModel();
    text.type = ActionType.INPUT_TEXT;
    text.text = "hi";
    text.charInterval = 1L;
    ActionModel toast = new ActionModel();
    toast.type = ActionType.TOAST;
    toast.text = "done";
    Trigger trigger = trigger(TriggerModel.BUTTON, chord, text, toast);

    // KEY_PRESS followed by BUTTON_PRESS is the order a touch on a button key delivers, as
    // ShortcutKeyTest checks.
    executor.onEvent(trigger, ShortcutEventType.KEY_PRESS);
    executor.onEvent(trigger, ShortcutEventType.BUTTON_PRESS);
    // The toast is the last action, so once it is logged the chord and the text have already
    // reached received.
    waitFor(() -> messages.contains("toast done"));

    // The left Ctrl modifier appears only as meta flags on the A events; no separate Ctrl key
    // events are expected.
    int ctrl = KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON;
    int a = KeyEvent.KEYCODE_A;
    assertEquals(Arrays.asList("down " + a + " " + ctrl, "up " + a + " " + ctrl, "text h", "text i"), received);
  }

  @Test
  public void switchHoldsTheKeyUntilOff() throws Exception {
    startIme();
    ActionModel hold = key(ActionType.INPUT_KEY, "KEYCODE_W");
    hold.hold = true;
    Trigger trigger = trigger(TriggerModel.SWITCH, hold);

    // With hold set, KEY_ON sends only the down (meta 0); the up waits for KEY_OFF.
    executor.onEvent(trigger, ShortcutEventType.KEY_ON);
    waitFor(() -> received.size() == 1);
    executor.onEvent(trigger, ShortcutEventType.KEY_OFF);
    waitFor(() -> received.size() == 2);
    assertEquals(Arrays.asList("down " + KeyEvent.KEYCODE_W + " 0", "up " + KeyEvent.KEYCODE_W + " 0"), received);
  }

  @Test
  public void repeatStopsOnReleaseButNotAtLimitCondition() throws Exception {
    startIme();
    // TRIGGER_RELEASE: at least three repeats must arrive before the release, and none may arrive
    // after it.
    Trigger onRelease = trigger(TriggerModel.BUTTON, repeat("KEYCODE_SPACE", StopRepeatingCondition.TRIGGER_RELEASE, -1));
    executor.onEvent(onRelease, ShortcutEventType.KEY_PRESS);
    executor.onEvent(onRelease, ShortcutEventType.BUTTON_PRESS);
    waitFor(() -> downs() >= 3);
    executor.onEvent(onRelease, ShortcutEventType.KEY_RELEASE);
    executor.onEvent(onRelease, ShortcutEventType.BUTTON_RELEASE);
    settledDowns();

    received.clear();
    Trigger limited = trigger(TriggerModel.BUTTON, repeat("KEYCODE_SPACE", StopRepeatingCondition.REACH_LIMIT, 4));
    executor.onEvent(limited, ShortcutEventType.KEY_PRESS);
    executor.onEvent(limited, ShortcutEventType.BUTTON_PRESS);
    // Releasing at once shows that REACH_LIMIT ignores the release and stops only after exactly
    // four downs.
    executor.onEvent(limited, ShortcutEventType.KEY_RELEASE);
    executor.onEvent(limited, ShortcutEventType.BUTTON_RELEASE);
    waitFor(() -> downs() == 4);
    assertEquals(4, settledDowns());
  }

  @Test
  public void repeatStopsOnSecondClickOrWhenTheSwitchGoesOff() throws Exception {
    startIme();
    Trigger onClick = trigger(TriggerModel.BUTTON, repeat("KEYCODE_E", StopRepeatingCondition.TRIGGER_ON_CLICK, null));
    // TRIGGER_ON_CLICK: the release that ends the first click does not stop the repeat; the next
    // BUTTON_PRESS does.
    executor.onEvent(onClick, ShortcutEventType.BUTTON_PRESS);
    executor.onEvent(onClick, ShortcutEventType.KEY_RELEASE);
    executor.onEvent(onClick, ShortcutEventType.BUTTON_RELEASE);
    waitFor(() -> downs() >= 3);
    executor.onEvent(onClick, ShortcutEventType.BUTTON_PRESS);
    settledDowns();
    // The executor keeps running repeats per trigger in its repeats map, and the stopped repeat
    // must have been removed from this trigger's entry.
    assertTrue(executor.repeats.get(onClick).isEmpty());

    received.clear();
    Trigger follow = trigger(TriggerModel.SWITCH, repeat("KEYCODE_E", StopRepeatingCondition.FOLLOW_TRIGGER_STATE, null));
    executor.onEvent(follow, ShortcutEventType.KEY_ON);
    executor.onEvent(follow, ShortcutEventType.KEY_RELEASE);
    // Taken after KEY_RELEASE, so the three further downs prove that FOLLOW_TRIGGER_STATE ignores
    // a release while the switch is on.
    int afterRelease = downs();
    waitFor(() -> downs() >= afterRelease + 3);
    executor.onEvent(follow, ShortcutEventType.KEY_OFF);
    settledDowns();
  }

  @Test
  public void withoutTheInputMethodTheErrorIsReported() throws Exception {
    // No startIme here, so no input method service exists, and the injector's failure must come
    // back through the message callback.
    executor = new ActionExecutor(RuntimeEnvironment.getApplication(), ImeKeyInjector.INSTANCE,
        messages::add, (text, style) -> messages.add("toast " + text));
    executor.onEvent(trigger(TriggerModel.BUTTON, key(ActionType.INPUT_KEY, "KEYCODE_A")), ShortcutEventType.BUTTON_PRESS);
    waitFor(() -> messages.contains("Mio 输入法未运行"));
  }
}
