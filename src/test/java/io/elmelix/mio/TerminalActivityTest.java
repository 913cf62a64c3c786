/*
 * Drives TerminalActivity by typing lines. Before each test BundleUtils.tokenStore is replaced
 * with a Registry opened on app.regbin in the files directory, so reg commands work on that store
 * and the test can inspect it. run types a line, clicks execute, idles the main looper, lays out
 * the results list and returns the last card. shown reads whichever of the card's plain or
 * markdown text views is visible. The tests cover parsing, case, named and positional arguments,
 * type inference, refusals and errors.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.commands.RegCommand;
import app.holder.BundleUtils;
import io.elmelix.mio.databinding.ItemTerminalResultBinding;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import registry.Registry;
import registry.RegistrySettings;

/** The terminal screen: a typed line is parsed, run, and its card shows state, output or error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TerminalActivityTest {
  private TerminalActivity activity;

  @Before
  public void start() {
    Context context = ApplicationProvider.getApplicationContext();
    // The static token store is replaced before the activity is built, so the screen's reg
    // commands use this registry.
    BundleUtils.tokenStore = Registry.open(context,
        Uri.fromFile(new File(context.getFilesDir(), "app.regbin")), new RegistrySettings());
    activity = Robolectric.buildActivity(TerminalActivity.class).setup().get();
  }

  /** Types the line, presses execute and returns the last card as shown. */
  private ItemTerminalResultBinding run(String line) {
    activity.binding.etCommand.setText(line);
    activity.binding.btnExecute.performClick();
    // Results are posted to the main looper, so it is idled before the list is read.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = activity.binding.rvResults;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 20000);
    // run expects at least one card, since with an empty list the last index would be -1.
    int last = list.getAdapter().getItemCount() - 1;
    return ((app.ui3.TerminalResultViewHolder) list.findViewHolderForAdapterPosition(last)).binding;
  }

  private static String shown(ItemTerminalResultBinding card) {
    // A card shows either plain output or markdown, and reading the visible one lets a test ignore
    // which kind it is.
    return (card.tvOutput.getVisibility() == View.VISIBLE ? card.tvOutput : card.tvMarkdown).getText().toString();
  }

  @Test
  public void helpListsTheCommandsAsMarkdown() {
    ItemTerminalResultBinding card = run("help");
    assertEquals("help", card.tvCommandName.getText().toString());
    assertEquals("成功", card.tvState.getText().toString());
    assertEquals(View.VISIBLE, card.tvMarkdown.getVisibility());
    String text = card.tvMarkdown.getText().toString();
    assertTrue(text, text.contains("help - 显示所有可用命令"));
    assertTrue(text, text.contains("reg - 增删改查注册表 (敏感字段拒绝访问)"));
    // After the command finishes, the global state goes back to idle.
    assertEquals("空闲", activity.binding.tvGlobalState.getText().toString());
  }

  @Test
  public void regSetGetListExistsDelete() {
    assertEquals("已设置: a = 5", shown(run("reg set a 5")));
    // The value "5" is stored as the integer 5, not as a string.
    assertEquals(5, BundleUtils.tokenStore.getObject("a"));
    assertEquals("a = 5", shown(run("reg get a")));
    String list = shown(run("reg list"));
    // The listing's header counts the entries; here it is 1 because only "a" was set.
    assertTrue(list, list.startsWith("注册表键值列表 (共 1 项)") && list.contains("a"));
    assertEquals("a 存在", shown(run("reg exists a")));
    // The command name is matched without regard to case, so "REG" works like "reg".
    assertEquals("已删除: a", shown(run("REG del a")));
    assertFalse(BundleUtils.tokenStore.contains("a"));
    assertEquals("键不存在: a", shown(run("reg get a")));
  }

  @Test
  public void sensitiveKeyIsRefused() {
    // Uses the first sensitive key: reading it is refused and the card's state is failure.
    String key = RegCommand.SENSITIVE_KEYS[0];
    ItemTerminalResultBinding card = run("reg get " + key);
    assertEquals("拒绝访问敏感字段: " + key, card.tvOutput.getText().toString());
    assertEquals("失败", card.tvState.getText().toString());
  }

  @Test
  public void unknownCommandAndMissingArgumentShowErrors() {
    ItemTerminalResultBinding card = run("foo bar");
    assertEquals("未知命令: foo", card.tvOutput.getText().toString());
    assertEquals("失败", card.tvState.getText().toString());
    // reg with no action reports the missing required argument, and set with no value reports that
    // instead.
    assertEquals("缺少必需参数: action", shown(run("reg")));
    assertEquals("缺少 value 参数", shown(run("reg set a")));
  }

  @Test
  public void namedAndPositionalArgumentsAndTypeInference() {
    // "value:" is named, so the positional words fill action and key in order.
    assertEquals("已设置: b = true", shown(run("reg value:TRUE set b")));
    // With both arguments named, their order no longer matters.
    run("reg set key:c value:3.5");
    run("reg set d 1e3");
    run("reg set e abc");
    Registry registry = BundleUtils.tokenStore;
    assertEquals(Boolean.TRUE, registry.getObject("b"));
    // Decimals such as 3.5, and exponents such as 1e3, are stored as floats: 1e3 becomes 1000.0f.
    assertEquals(3.5f, registry.getObject("c"));
    assertEquals(1000.0f, registry.getObject("d"));
    // A value that is not a boolean or a number, such as "abc", stays a string.
    assertEquals("abc", registry.getObject("e"));
  }

  @Test
  public void sendKeyRunsAndClearEmptiesTheList() {
    activity.binding.etCommand.setText("help");
    // The keyboard's send action runs the line just as the execute button does.
    activity.binding.etCommand.onEditorAction(EditorInfo.IME_ACTION_SEND);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, activity.resultAdapter.getItemCount());
    // Sending clears the input field so the next command can be typed.
    assertEquals("", activity.binding.etCommand.getText().toString());
    activity.binding.btnClear.performClick();
    // Clear removes every card from the results list.
    assertEquals(0, activity.resultAdapter.getItemCount());
  }
}
