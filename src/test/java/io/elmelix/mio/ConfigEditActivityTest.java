/*
 * Checks ConfigEditActivity, the raw JSON editor, against a PluginManager built on the application
 * context. open installs a config for the package "demo.click", then starts the editor with that
 * package as its extra and applies the app theme before setup. Each test edits the editor text and
 * saves through the toolbar's action_save. A valid edit shows a toast, finishes the activity and
 * is read back from the manager. An invalid one leaves the store as it was.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.ui.callbacks.ConfigInstallTest;
import app.ui.callbacks.PluginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The raw JSON editor loads an installed config, and a saved edit is read back from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigEditActivityTest {

  private ConfigEditActivity open(PluginManager manager) {
    // The installed config has one INPUT_KEY action with key KEYCODE_A, which both tests read back
    // afterwards.
    manager.install2(ConfigInstallTest.config(1, "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}"), false);
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigEditActivity.class)
        .putExtra("extra_package_name", "demo.click");
    ActivityController<ConfigEditActivity> controller = Robolectric.buildActivity(ConfigEditActivity.class, intent);
    // The theme is set on the activity before setup creates its views.
    controller.get().setTheme(R.style.Theme_Mio);
    return controller.setup().get();
  }

  @Test
  public void savedEditIsReadBack() {
    // The manager is created before the activity, and the tests read the saved config back from
    // this same manager.
    PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    ConfigEditActivity activity = open(manager);
    String text = activity.binding.editor.getText().toString();
    assertEquals(manager.getPluginJson2("demo.click"), text);

    // Changes the action key and also bumps the versionCode from 1 to 2. The setText alone must
    // mark the editor dirty.
    activity.binding.editor.setText(text.replace("KEYCODE_A", "KEYCODE_B").replace("\"versionCode\":1", "\"versionCode\":2"));
    assertTrue(activity.dirty);
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
    assertEquals("KEYCODE_B", manager.getPlugin("demo.click").items.get(0).actions.get(0).key);
  }

  @Test
  public void invalidEditShowsTheFieldAndStays() {
    PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    ConfigEditActivity activity = open(manager);
    String text = activity.binding.editor.getText().toString();
    // Turning minEngine from a number into a string must fail the save. The toast then names the
    // field "config.minEngine", the activity stays open, and the store still holds KEYCODE_A.
    activity.binding.editor.setText(text.replace("\"minEngine\":1", "\"minEngine\":\"one\""));
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);

    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("config.minEngine"));
    assertFalse(activity.isFinishing());
    assertEquals("KEYCODE_A", manager.getPlugin("demo.click").items.get(0).actions.get(0).key);
  }
}
