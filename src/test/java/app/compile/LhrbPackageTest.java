/*
 * Tests a config package from being compiled to being installed. compile() installs a JSON config
 * for demo.click, opens the visual editor for it, runs the compile menu item and waits for the
 * result dialog. It then checks the self-check line and the dialog's arguments against the local
 * signing key and the SHA-256 of the file, and returns that file's bytes. The tests install those
 * bytes, tamper with them, swap the signing key, or serve them over a local HTTP server to
 * ConfigUpdater, expecting FORMAT_ERROR or a verification error wherever the package no longer
 * matches.
 */
package app.compile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import app.config.ConfigResult;
import app.config.ConfigUpdater;
import app.floating.SigningKeyStore;
import app.ui.callbacks.ConfigInstallTest;
import app.ui.callbacks.PluginManager;
import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.configManage.InstallResult.Status;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import java.util.zip.CRC32;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The editor's compile packs a config into a signed .lhrb that installs again; altered ones are refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LhrbPackageTest {

  /**
   * Each round runs pending main-looper work, looks for the fragment and sleeps 50 ms; this is
   * needed because the compile finishes on other threads before posting the dialog. After 200
   * rounds, about 10 s, the test fails.
   */
  private static DialogFragment await(VisualEditorActivity activity, String tag) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
      if (shown != null) return shown;
      Thread.sleep(50);
    }
    throw new AssertionError(tag + " not shown");
  }

  private static byte[] compile() throws Exception {
    PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    // Version 2 with one INPUT_KEY action on KEYCODE_A gives the editor a config to compile and
    // gives the tests a known key to find in the bytes.
    manager.install2(ConfigInstallTest.config(2, "{\"type\":\"INPUT_KEY\",\"key\":\"KEYCODE_A\"}"), false);
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VisualEditorActivity.class)
        .putExtra("extra_package_name", "demo.click");
    ActivityController<VisualEditorActivity> controller = Robolectric.buildActivity(VisualEditorActivity.class, intent);
    // The theme has to be set before setup inflates the activity's views.
    controller.get().setTheme(R.style.Theme_Mio);
    VisualEditorActivity activity = controller.setup().get();
    // configEntries is filled in later, so the loop waits for it before compiling; with nothing
    // loaded there would be nothing to pack.
    for (int i = 0; i < 200 && activity.configEntries == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_compile, 0);

    DialogFragment shown = await(activity, "compile_result");
    TextView text = shown.getDialog().findViewById(R.id.tvCompileResult);
    // The whole dialog text is the assertion message, so a failed self-check shows what the dialog
    // reported.
    assertTrue(text.getText().toString(), text.getText().toString().contains("自校验: 通过 (CRC32 + 签名 + 指纹)"));
    Bundle result = shown.getArguments();
    assertEquals("demo.click", result.getString("package"));
    assertEquals(2, result.getInt("version_code"));
    // The package carries the fingerprint of this device's own signing key.
    assertEquals(new SigningKeyStore(activity).getFingerprint(), result.getString("fingerprint"));
    byte[] data = SigningKeyStore.readFile(new File(result.getString("file_path")));
    // Ties the returned bytes to the file the dialog describes: file_sha is the hex SHA-256 of
    // exactly those bytes.
    assertEquals(SigningKeyStore.sha256Hex(data), result.getString("file_sha"));
    return data;
  }

  @Test
  public void compiledPackageInstallsAndReadsBack() throws Exception {
    byte[] data = compile();
    PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    assertEquals(Status.SUCCESS, manager.installLhrb2(data, false).status);
    assertEquals("KEYCODE_A", manager.getPlugin("demo.click").items.get(0).actions.get(0).key);
    // Only one plugin is listed after the .lhrb install, because it replaced the JSON install of
    // the same package.
    assertEquals(1, manager.listPlugins().size());
    // An installed .lhrb is read-only for JSON installs.
    assertEquals(Status.FORMAT_ERROR,
        manager.install2(ConfigInstallTest.config(3, "{\"type\":\"INPUT_KEY\"}"), false).status);
  }

  @Test
  public void alteredPackageIsRefused() throws Exception {
    byte[] data = compile();
    PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
    // ISO-8859-1 maps each byte to exactly one char, so the string index equals the byte index;
    // KEYCODE_A has 9 chars, so +8 is its final 'A'.
    int at = new String(data, "ISO-8859-1").indexOf("KEYCODE_A") + 8;
    data[at] = 'B';
    assertEquals(Status.FORMAT_ERROR, manager.installLhrb2(data, true).status);
    // With the checksum made to fit, the signature still gives the change away.
    CRC32 crc = new CRC32();
    // The last 4 bytes are treated as a little-endian CRC32 of everything before them, so
    // rewriting them makes the checksum agree with the altered content.
    crc.update(data, 0, data.length - 4);
    ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length - 4, (int) crc.getValue());
    assertEquals(Status.FORMAT_ERROR, manager.installLhrb2(data, true).status);
    // Refused installs leave the package installed earlier unchanged.
    assertEquals("KEYCODE_A", manager.getPlugin("demo.click").items.get(0).actions.get(0).key);
  }

  @Test
  public void packageSignedByAnotherKeyIsRefused() throws Exception {
    byte[] data = compile();
    // A new local key replaces the one that signed the package, which is then no longer trusted.
    Application app = ApplicationProvider.getApplicationContext();
    // The loop relies on compile() having created the signing directory; listFiles would return
    // null without it.
    for (File f : new File(app.getFilesDir(), "signing").listFiles()) f.delete();
    PluginManager manager = new PluginManager(app, 29);
    assertEquals(Status.FORMAT_ERROR, manager.installLhrb2(data, false).status);
  }

  @Test
  public void remoteUpdatePackageIsCheckedBeforeItIsKept() throws Exception {
    // Flipping one bit of byte 20 gives a package that must fail verification.
    byte[] good = compile();
    byte[] bad = good.clone();
    bad[20] ^= 1;
    // Port 0 takes a free port; /good.lhrb returns the intact package and every other path returns
    // the altered one.
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/", exchange -> {
      byte[] body = exchange.getRequestURI().getPath().equals("/good.lhrb") ? good : bad;
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    http.start();
    try {
      String base = "http://127.0.0.1:" + http.getAddress().getPort();
      // The config is described as installed at version 1 and the served package is version 2, so
      // an update is expected.
      ConfigResult update = new ConfigResult("demo.click", 1, "v1");
      Set<String> trusted = SigningKeyStore.getSigningFingerprints(ApplicationProvider.getApplicationContext());
      ConfigUpdater.fetchRemote(update, base + "/good.lhrb", trusted);
      assertTrue(update.updateAvailable);
      ConfigResult refused = new ConfigResult("demo.click", 1, "v1");
      ConfigUpdater.fetchRemote(refused, base + "/bad.lhrb", trusted);
      assertTrue(refused.error, refused.error.startsWith("远程LHRB校验失败"));
      // Bytes that fail verification are not kept on the result.
      assertNull(refused.rawBytes);
      PluginManager manager = new PluginManager(ApplicationProvider.getApplicationContext(), 29);
      assertEquals(Status.SUCCESS, manager.installFromBytes(update.rawBytes, false).status);
    } finally {
      // Stopped in finally so that the port is freed even when an assertion fails.
      http.stop(0);
    }
  }
}
