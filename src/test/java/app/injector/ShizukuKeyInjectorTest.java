/*
 * Runs actions through ShizukuKeyInjector against fake shell services and checks the shell command
 * strings they produce and the error text that comes back. connect hands a fake ShellService to
 * ShizukuHelper's private connection, as a live binding would. run builds a BUTTON trigger from
 * the given actions plus a closing "done" toast, fires it, and waits for the first message.
 * tearDown resets the helper's shell state and shuts down the executor, so no binding or executor
 * carries into the next test.
 */
package app.injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.view.KeyEvent;

import app.action.ActionExecutor;
import app.action.ActionModel;
import app.action.Trigger;

import io.elmelix.mio.config.ActionType;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.shizuku.ShellService;
import io.elmelix.mio.shizuku.ShizukuHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Actions run through ShizukuKeyInjector reach the shell service ShizukuHelper is bound to as
 * input commands; without the device's input tool the shell's answer comes back as the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShizukuKeyInjectorTest {
  /**
   * Synchronized because the test thread polls this list while the executor's callbacks may add to
   * it from another thread.
   */
  private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
  private ActionExecutor executor;

  /** What Shizuku does when the user service is up: the helper's connection gets its binder. */
  private static void connect(ShellService shell) {
    // The connection is a private field, so it is read by reflection and then called directly in
    // place of the system.
    ServiceConnection connection = ReflectionHelpers.getField(ShizukuHelper.getInstance(), "serviceConnection");
    connection.onServiceConnected(new ComponentName(RuntimeEnvironment.getApplication(), ShellService.class), shell);
  }

  private void run(ActionModel... actions) throws InterruptedException {
    // Errors go straight into messages, while toasts are prefixed with "toast ", so a clean run
    // leaves exactly ["toast done"].
    executor = new ActionExecutor(RuntimeEnvironment.getApplication(), ShizukuKeyInjector.INSTANCE,
        messages::add, (text, style) -> messages.add("toast " + text));
    Trigger trigger = new Trigger();
    trigger.triggerType = TriggerModel.BUTTON;
    trigger.actions = new ArrayList<>(Arrays.asList(actions));
    // The trailing "done" toast only appears once every earlier action has run, so it marks
    // success.
    ActionModel done = new ActionModel();
    done.type = ActionType.TOAST;
    done.text = "done";
    trigger.actions.add(done);
    executor.onEvent(trigger, ShortcutEventType.BUTTON_PRESS);
    // Waits at most 2000 × 5 ms = 10 s and returns at the first message, whether that is an error
    // or the done toast.
    for (int i = 0; i < 2000 && messages.isEmpty(); i++) Thread.sleep(5);
  }

  @After
  public void tearDown() {
    // Clears the fake binding so the next test's connect starts from an unbound helper.
    ShizukuHelper.getInstance().resetShellState();
    if (executor != null) executor.shutdown();
  }

  @Test
  public void chordAndTextBecomeInputCommands() throws Exception {
    List<String> commands = Collections.synchronizedList(new ArrayList<>());
    connect(new ShellService() {
      @Override public String execCommand(String command) {
        commands.add(command);
        return "";
      }
    });
    ActionModel chord = new ActionModel();
    chord.type = ActionType.INPUT_KEY_GROUP;
    chord.key = "KEYCODE_A";
    chord.modifiers = Arrays.asList("KEYCODE_CTRL_LEFT");
    ActionModel text = new ActionModel();
    text.type = ActionType.INPUT_TEXT;
    text.text = "a b";
    run(chord, text);

    assertEquals(Arrays.asList("toast done"), messages);
    // The chord lists its modifiers before the key, as numeric key codes, and the text is
    // single-quoted with the space sent as %s.
    assertEquals(Arrays.asList("input keycombination " + KeyEvent.KEYCODE_CTRL_LEFT + " " + KeyEvent.KEYCODE_A,
        "input text 'a%sb'"), commands);
  }

  @Test
  public void theShellsAnswerIsTheError() throws Exception {
    // The real service runs the command in a shell; here there is no input tool to run.
    connect(new ShellService());
    ActionModel key = new ActionModel();
    key.type = ActionType.INPUT_KEY;
    key.key = "KEYCODE_SPACE";
    run(key);

    // run stops at the first message, which here is the shell's reply rather than the done toast.
    assertEquals(1, messages.size());
    assertTrue(messages.get(0), messages.get(0).contains("input"));
  }
}
