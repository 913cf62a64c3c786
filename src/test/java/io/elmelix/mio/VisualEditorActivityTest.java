/*
 * Exercises the trigger list editor and the per-event action editor against a real PluginManager.
 * start installs a config with one INPUT_KEY action for KEYCODE_A under the package demo.click and
 * opens the activity themed with Theme_Mio. Each test then edits through the real widgets and
 * dialogs, saves from the toolbar menu and reads the result back through manager.getPlugin.
 * Loading finishes asynchronously, so tests poll with waitFor until the adapter or draft exists.
 * Dialog and click helpers idle the main looper so posted work runs before the next assertion.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.action.ActionModel;
import app.action.Trigger;
import app.compile.CompileResult;
import app.ui.callbacks.ConfigInstallTest;
import app.ui.callbacks.PluginManager;
import app.ui.callbacks.TaskRunnable;
import app.ui3.ActionEventAdapter;
import app.ui3.VisualEditViewHolder;
import app.ui3.VisualEventViewHolder;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.StopRepeatingCondition;
import io.elmelix.mio.config.TriggerModel;
import io.elmelix.mio.navigation.CompileLogDialogFragment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The visual editors load an installed config, and their edits saved are read back from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisualEditorActivityTest {

  /**
   * JUnit makes a new test object per test method, so each test gets its own manager; start
   * installs into it and the assertions read saved plugins back from it.
   */
  private final PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);

  /**
   * For tests that need only the activity, not its lifecycle controller.
   */
  private <T extends Activity> T open(Class<T> type, Intent intent) {
    return start(type, intent).get();
  }

  private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
    // Installs config 1 before every launch, so each editor opens on that same single trigger and
    // its KEYCODE_A action.
    manager.install2(ConfigInstallTest.config(1, "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}"), false);
    intent.setClass(ApplicationProvider.getApplicationContext(), type).putExtra("extra_package_name", "demo.click");
    ActivityController<T> controller = Robolectric.buildActivity(type, intent);
    // The theme is set on the activity before setup runs onCreate, because the layout is inflated
    // there and a theme applied afterwards would not reach the already created widgets.
    controller.get().setTheme(R.style.Theme_Mio);
    return controller.setup();
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Polls up to 200 times with 50 ms sleeps, about ten seconds, idling the main looper each
    // round so results posted from background threads are delivered; the final assert fails the
    // test if the condition never held.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  private static AlertDialog dialog() {
    // Idles first so a dialog shown through posted work exists before the latest one is fetched.
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static void click(AlertDialog dialog) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @SuppressWarnings("unchecked")
  private static <H> H row(RecyclerView list, int position) {
    // A RecyclerView creates no view holders until measured and laid out; an exact 1080 by 10000
    // pixel pass makes the rows of these short lists exist, so the lookup by adapter position does
    // not come back empty.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 10000);
    return (H) list.findViewHolderForAdapterPosition(position);
  }

  @Test
  public void triggersAreAddedEditedMovedDeletedAndSaved() throws InterruptedException {
    VisualEditorActivity activity = open(VisualEditorActivity.class, new Intent());
    waitFor(() -> activity.configAdapter != null && activity.binding.fabAdd.isShown());
    // Name set before the edits; the save later finds it stored in the plugin's settings.url.
    activity.binding.etConfigName.setText("连点二");

    // The add dialog takes a title and an id; confirming it appends a second trigger after the
    // installed one.
    activity.binding.fabAdd.performClick();
    AlertDialog add = dialog();
    ((EditText) add.findViewById(R.id.etDialogTitle)).setText("蹲");
    ((EditText) add.findViewById(R.id.etDialogId)).setText("crouch");
    click(add);
    assertEquals(2, activity.configEntries.size());

    ((VisualEditViewHolder) row(activity.binding.recyclerView, 1)).binding.etActionDescription.setText("下蹲");
    ((VisualEditViewHolder) row(activity.binding.recyclerView, 1)).binding.btnMoveUp.performClick();
    ((VisualEditViewHolder) row(activity.binding.recyclerView, 1)).binding.btnDeleteAction.performClick();
    // Row 1 is looked up again before each action because the move rebinds the list: crouch moves
    // up to position 0, the installed trigger drops to 1, and this confirmation deletes it,
    // leaving only crouch with its new description.
    click(dialog());
    assertTrue(activity.hasUnsavedChanges);

    // Saves through the menu item id as a toolbar tap would, then reads the plugin back from the
    // manager rather than from the activity's fields.
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    List<Trigger> items = manager.getPlugin("demo.click").items;
    assertEquals(1, items.size());
    assertEquals("crouch", items.get(0).packageName);
    assertEquals("下蹲", items.get(0).label);
    assertEquals("连点二", manager.getPlugin("demo.click").settings.url);
  }

  @Test
  public void toolbarIsOnTopAndItsMenuOpensRawEditExportAndCompile() throws InterruptedException {
    VisualEditorActivity activity = open(VisualEditorActivity.class, new Intent());
    waitFor(() -> activity.configAdapter != null);
    // getLocationInWindow fills x and y; a y of 0 with a nonzero height places the toolbar at the
    // very top of the window.
    int[] at = new int[2];
    activity.binding.toolbar.getLocationInWindow(at);
    assertTrue(activity.binding.toolbar.getHeight() > 0 && at[1] == 0);
    assertTrue(activity.binding.toolbar.findViewById(R.id.action_save).isShown());

    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
    // Each menu action is checked by what it starts: the raw editor activity, a create-document
    // request for export, and for compile a fragment tagged compile_result once the background
    // work posts it.
    assertEquals(ConfigEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_export, 0);
    assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_compile, 0);
    waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("compile_result") != null);
  }

  @Test
  public void aCompileThatEndsAfterTheScreenIsLeftShowsItsResultOnReturn() throws InterruptedException {
    ActivityController<VisualEditorActivity> controller = start(VisualEditorActivity.class, new Intent());
    VisualEditorActivity activity = controller.get();
    waitFor(() -> activity.configAdapter != null);
    // Pausing and stopping first means the result below arrives while the screen is not started;
    // restart and resume must then still show the compile_result fragment.
    controller.pause().stop();
    // Runs the result delivery directly with a hand-built successful CompileResult for demo.click
    // instead of running a real compile.
    new TaskRunnable(activity, new CompileLogDialogFragment(), 18,
        new CompileResult(new File(activity.getCacheDir(), "demo.lhrb"), true, "", "", "", "demo.click", "1", 1, 1)).run();
    controller.restart().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("compile_result"));
  }

  @Test
  public void triggerModelChipSetsTheTriggersModel() throws InterruptedException {
    VisualEditorActivity activity = open(VisualEditorActivity.class, new Intent());
    waitFor(() -> activity.configAdapter != null);
    ((VisualEditViewHolder) row(activity.binding.recyclerView, 0)).binding.chipSwitch.performClick();

    // Row 0's switch chip was tapped before saving, so the single installed trigger must come back
    // with TriggerModel.SWITCH.
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertEquals(TriggerModel.SWITCH, manager.getPlugin("demo.click").items.get(0).triggerType);
  }

  @Test
  public void numbersTooBigForAnIntKeepTheOldValues() throws InterruptedException {
    VisualEditorActivity activity = open(VisualEditorActivity.class, new Intent());
    waitFor(() -> activity.configAdapter != null);
    VisualEditViewHolder row = row(activity.binding.recyclerView, 0);
    // Valid values 5 and 7 go in first so the trigger holds known numbers; the eleven-digit texts
    // then exceed Integer.MAX_VALUE (2147483647) and must leave count and priority at 5 and 7.
    row.binding.etHoldThreshold.setText("5");
    row.binding.etReleaseDelay.setText("7");
    row.binding.etHoldThreshold.setText("99999999999");
    row.binding.etReleaseDelay.setText("99999999999");
    // Read straight from the activity's in-memory list: the field edits reach the trigger without
    // a save.
    Trigger trigger = (Trigger) activity.configEntries.get(0);
    assertEquals(Integer.valueOf(5), trigger.count);
    assertEquals(Integer.valueOf(7), trigger.priority);
  }

  @Test
  public void eventEditorAddsAnActionAndSavesIt() throws InterruptedException {
    // The extras name the trigger to edit and the event whose action list is shown.
    Intent intent = new Intent().putExtra("extra_action_id", "jump")
        .putExtra("extra_event_type", ShortcutEventType.ENGINE_START.name());
    VisualEditorEventActivity activity = open(VisualEditorEventActivity.class, intent);
    waitFor(() -> activity.eventDraft != null);

    activity.binding.fabAdd.performClick();
    ListView choices = dialog().getListView();
    // Picks the third entry of the action type chooser; the save later shows it stored as an
    // INPUT_TEXT action under ENGINE_START, while the trigger's own KEYCODE_A action is kept.
    choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, activity.actionList.size());

    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    Trigger jump = manager.getPlugin("demo.click").items.get(0);
    assertEquals("INPUT_TEXT", jump.extras.get(ShortcutEventType.ENGINE_START).get(0).type.name());
    assertEquals("KEYCODE_A", jump.actions.get(0).key);
  }

  @Test
  public void rebindingARowToAnotherActionLeavesTheFirstActionsSwitches() throws InterruptedException {
    VisualEditorEventActivity activity = open(VisualEditorEventActivity.class, new Intent().putExtra("extra_action_id", "jump"));
    waitFor(() -> activity.eventDraft != null);
    // Binding one holder to first and then to a blank model must leave first's background and hold
    // set, so switch state from a rebind is never written to the model bound before.
    ActionModel first = new ActionModel();
    first.background = true;
    first.hold = true;
    ActionEventAdapter adapter = new ActionEventAdapter(activity, new ArrayList<>(List.of(first, new ActionModel())));
    VisualEventViewHolder holder = adapter.onCreateViewHolder(activity.binding.recyclerView, 0);
    adapter.onBindViewHolder(holder, 0);
    adapter.onBindViewHolder(holder, 1);
    assertTrue(first.background && first.hold);
  }

  @Test
  public void eventEditorRowFieldsAreSaved() throws InterruptedException {
    VisualEditorEventActivity activity = open(VisualEditorEventActivity.class, new Intent().putExtra("extra_action_id", "jump"));
    waitFor(() -> activity.eventDraft != null);
    VisualEventViewHolder action = row(activity.binding.recyclerView, 0);
    // The count is given with spaces around it and must still save as 3.
    action.binding.etLoopCount.setText(" 3 ");
    action.binding.switchRepeatMode.setChecked(true);
    action.binding.etRepeatInterval.setText("100");
    action.binding.switchHoldMode.setChecked(true);
    // Opens the stop-condition chooser; picking its third entry must store
    // StopRepeatingCondition.values()[2], which ties the list order to the enum order.
    action.binding.cardStopCondition.performClick();
    ListView conditions = dialog().getListView();
    conditions.performItemClick(conditions.getAdapter().getView(2, null, conditions), 2, 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.hasChanges);

    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    // The first action of the first stored trigger is the installed KEYCODE_A one, now carrying
    // the edited fields.
    ActionModel saved = manager.getPlugin("demo.click").items.get(0).actions.get(0);
    assertEquals("KEYCODE_A", saved.key);
    assertEquals(Integer.valueOf(3), saved.repeatCount);
    assertTrue(saved.background && saved.hold);
    assertEquals(Integer.valueOf(100), saved.timing.intervalDuration);
    assertEquals(StopRepeatingCondition.values()[2], saved.timing.stopRepeatingConditions);
  }
}
