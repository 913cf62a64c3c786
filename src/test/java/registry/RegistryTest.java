package registry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import app.holder.BundleUtils;
import cn.pridatra.utils.library.Registry.exceptions.FileCorruptedException;
import cn.pridatra.utils.library.Registry.exceptions.MagicMismatchException;
import cn.pridatra.utils.library.Registry.exceptions.TypeMismatchException;
import io.elmelix.mio.utils.DataManage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings registry as Mio opens it: files/app.regbin through Registry.open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistryTest {
  private final Application app = ApplicationProvider.getApplicationContext();
  private final File file = new File(app.getFilesDir(), "app.regbin");

  private Registry open(boolean undo) {
    RegistrySettings settings = new RegistrySettings();
    settings.undoEnabled = undo;
    return Registry.open(app, Uri.fromFile(file), settings);
  }

  @Test
  public void settingsSurviveAReopen() {
    BundleUtils.tokenStore = open(false);
    BundleUtils.tokenStore.putInt(DataManage.Tag.THEME_MODE.getKey(), 2);
    BundleUtils.tokenStore.setBoolean(DataManage.Tag.SNAP_TO_EDGE.getKey(), false);
    BundleUtils.tokenStore.putString(DataManage.Tag.LOGIN_NAME.getKey(), "玩家一号");
    BundleUtils.tokenStore.put("AppConfig.floatShortcut.jump.P.X", 120);
    BundleUtils.tokenStore.put("list", List.of("a", "b"));
    BundleUtils.tokenStore.put("long", 1L << 40);
    BundleUtils.tokenStore.put("double", 2.5);
    BundleUtils.tokenStore.put("bytes", new byte[] {1, -2, 3});
    BundleUtils.tokenStore.put("map", Map.of("k", 1));
    BundleUtils.tokenStore.put("set", Set.of("x"));
    for (int i = 0; i < 300; i++) {
      BundleUtils.tokenStore.putInt("AppConfig.floatShortcut.key" + i + ".L.X", i);
    }
    BundleUtils.tokenStore.save();

    Registry reopened = open(false);
    assertEquals(2, reopened.getInt(DataManage.Tag.THEME_MODE.getKey()));
    // another name of the same setting reads the same entry
    assertTrue(reopened.has(DataManage.Tag.APP_CONFIG_FLOAT_SNAP_TO_EDGE.key()));
    assertFalse(reopened.getBoolean(DataManage.Tag.APP_CONFIG_FLOAT_SNAP_TO_EDGE.key()));
    assertEquals("玩家一号", reopened.getString(DataManage.Tag.USERNAME.key()));
    assertEquals(120, reopened.getInt("AppConfig.floatShortcut.jump.P.X"));
    assertEquals(List.of("a", "b"), reopened.getObject("list"));
    assertEquals(1L << 40, ((Number) reopened.getObject("long")).longValue());
    assertEquals(2.5, ((Number) reopened.getObject("double")).doubleValue(), 0);
    assertArrayEquals(new byte[] {1, -2, 3}, (byte[]) reopened.getObject("bytes"));
    assertEquals(Map.of("k", 1), reopened.getObject("map"));
    assertEquals(Set.of("x"), reopened.getObject("set"));
    assertEquals(299, reopened.getInt("AppConfig.floatShortcut.key299.L.X"));
    // a missing key reads as the type's empty value
    assertEquals("", reopened.getString(DataManage.Tag.PASSWORD.getKey()));
  }

  @Test
  public void typedSetterRefusesAKeyOfAnotherType() {
    Registry reg = open(false);
    reg.putBoolean("AppConfig.float.snapToEdge", true);
    assertThrows(TypeMismatchException.class, () -> reg.setInt(5, "AppConfig.float.snapToEdge"));
    assertTrue(reg.getBoolean("AppConfig.float.snapToEdge"));
    assertThrows(IllegalArgumentException.class, () -> reg.put("a..b", 1));
  }

  @Test
  public void removedKeyStaysGoneAndItsSlotIsReused() {
    Registry reg = open(false);
    reg.put("a", 1);
    reg.put("b", 2);
    long idOfA = reg.index.findByName("a").id;
    reg.remove("a");
    reg.flush();

    Registry reopened = open(false);
    assertFalse(reopened.contains("a"));
    assertEquals(2, reopened.getInt("b"));
    reopened.put("c", 3);
    assertEquals(idOfA, reopened.index.findByName("c").id);
    reopened.flush();
    // the reused slot is in use again after the next reopen
    Registry third = open(false);
    third.put("d", 4);
    assertNotEquals(idOfA, third.index.findByName("d").id);
  }

  @Test
  public void journalKeepsOldValuesOnlyWithUndoEnabled() {
    Registry off = open(false);
    off.put("k", 1);
    off.put("k", 2);
    off.flush();
    assertEquals(0, ((WriteAheadLog) off.wal.log).records.size());

    Registry on = open(true);
    on.put("k", 3);
    on.remove("k");
    on.flush();
    Registry reopened = open(true);
    WriteAheadLog log = (WriteAheadLog) reopened.wal.log;
    assertEquals(2, log.records.size());
    // sequence numbers carry on across reopens: 2 puts, then 1 put and 1 remove
    assertEquals(5L, log.nextSequence);
  }

  @Test
  public void corruptFileIsRefused() throws Exception {
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("not a registry file at all".getBytes());
    }
    assertThrows(MagicMismatchException.class, () -> open(false));
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {'R', 'G', 'B', 0});
    }
    assertThrows(FileCorruptedException.class, () -> open(false));
  }
}
