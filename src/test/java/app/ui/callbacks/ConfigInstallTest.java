/*
 * Installs generated JSON configs through PluginManager.install2 and reads them back with
 * listPlugins and getPlugin. It covers validation paths, version ordering with and without force,
 * and a save-edit-reinstall round trip. Each test builds a fresh manager.
 */
package app.ui.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import app.action.Profile;
import app.config.ValidationFailure;
import ime.config.ConfigJsonHelper;
import io.elmelix.mio.configManage.InstallResult.Status;
import java.util.List;
import org.joni.ast.ConfigInstallResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Configs installed from JSON through the config manager, with the installer's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigInstallTest {
  private PluginManager manager;

  @Before
  public void setUp() {
    manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
  }

  /**
   * Builds a one-action config for package demo.click: versionCode sets both versionName ("v" + n)
   * and versionCode, and action is spliced raw into the action array.
   */
  public static String config(int versionCode, String action) {
    return "{\"plugin\":{\"config\":{\"name\":\"连点\",\"package\":\"demo.click\",\"versionName\":\"v"
        + versionCode + "\",\"versionCode\":" + versionCode + ",\"minEngine\":1},"
        + "\"actionList\":[{\"title\":\"跳\",\"id\":\"jump\",\"triggerModel\":\"BUTTON\",\"action\":["
        + action + "]}]}}";
  }

  @Test
  public void validConfigInstallsAndLists() {
    ConfigInstallResult r = manager.install2(config(1, "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_SPACE\",\"loopCount\":2}"), false);
    assertEquals(Status.SUCCESS, r.status);
    List<Profile> list = manager.listPlugins();
    assertEquals(1, list.size());
    // The profile's settings.url holds the config's name.
    assertEquals("连点", list.get(0).settings.url);
    assertEquals("KEYCODE_SPACE", list.get(0).items.get(0).actions.get(0).key);
  }

  @Test
  public void invalidFieldIsRefusedWithItsPath() {
    // With loopCount 0, install fails with FORMAT_ERROR, the error names the field's path, and
    // nothing gets stored.
    ConfigInstallResult r = manager.install2(config(1, "{\"type\":\"INPUT_KEY\",\"loopCount\":0}"), false);
    assertEquals(Status.FORMAT_ERROR, r.status);
    String message = ((ValidationFailure) ((List<?>) r.errors).get(0)).actual;
    assertTrue(message, message.contains("\"action[0].loopCount\""));
    assertTrue(manager.listPlugins().isEmpty());
  }

  @Test
  public void olderOrSameVersionNeedsForce() {
    // Traced here: install 5, then 3 gives DOWNGRADE with installedVersion 5, 5 again gives
    // VERSION_EQUAL, and 3 with force set succeeds.
    manager.install2(config(5, "{\"type\":\"INPUT_KEY\"}"), false);
    ConfigInstallResult older = manager.install2(config(3, "{\"type\":\"INPUT_KEY\"}"), false);
    assertEquals(Status.DOWNGRADE, older.status);
    assertEquals(5, older.installedVersion);
    assertEquals(Status.VERSION_EQUAL, manager.install2(config(5, "{\"type\":\"INPUT_KEY\"}"), false).status);
    assertTrue(manager.install2(config(3, "{\"type\":\"INPUT_KEY\"}"), true).isSuccess());
    // After the forced install, settings.startY holds the installed versionCode, 3.
    assertEquals(Integer.valueOf(3), manager.getPlugin("demo.click").settings.startY);
  }

  @Test
  public void editedConfigIsSavedAndReadBack() {
    manager.install2(config(1, "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}"), false);
    Profile profile = manager.getPlugin("demo.click");
    profile.items.get(0).actions.get(0).key = "KEYCODE_B";
    profile.settings.flag = false;
    // The profile is written back out to JSON and reinstalled; force is needed because the version
    // is unchanged.
    assertTrue(manager.install2(ConfigJsonHelper.pluginToJsonString(profile), true).isSuccess());
    Profile back = manager.getPlugin("demo.click");
    assertEquals("KEYCODE_B", back.items.get(0).actions.get(0).key);
    assertEquals(false, back.settings.flag);
    // An unknown package gives null rather than throwing.
    assertNull(manager.getPlugin("other.pkg"));
  }
}
