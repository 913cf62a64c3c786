/*
 * Tests the update check on an installed config. Before each test a local HTTP server starts
 * serving version 2 of a one-action config, whose updateUrl points back at the server. Each test
 * installs version 1 with the same URL, either as JSON or as a compiled .lhrb, then checkUpdate
 * hosts ConfigFragment in a bare activity, clicks the first row's check-update listener, waits for
 * the "config_update" dialog and reads its diff rows. The JSON test then accepts the dialog and
 * checks that version 2 is installed.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.compile.CompileResult;
import app.floating.SigningKeyStore;
import app.holder.BundleUtils;
import app.ui.callbacks.PluginManager;
import app.ui2.ActivityEventHandler;
import ime.config.ConfigJsonHelper;
import com.sun.net.httpserver.HttpServer;
import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.bean.Config;
import io.elmelix.mio.navigation.CompileLogDialogFragment;
import io.elmelix.mio.navigation.ConfigFragment;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 检查更新 on an installed config (JSON or .lhrb) fetches the newer version and shows its line diff;
 * a JSON config then installs it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ConfigUpdateDialogTest {

  /**
   * The versionName is "v" plus the code, so the dialog's remote version reads "v2"; the updateUrl
   * is stored in the config so that the installed copy knows where to fetch from.
   */
  private static String config(int versionCode, String key, String updateUrl) {
    return "{\"plugin\":{\"config\":{\"name\":\"连点\",\"package\":\"demo.click\",\"versionName\":\"v"
        + versionCode + "\",\"versionCode\":" + versionCode + ",\"minEngine\":1,\"updateUrl\":\"" + updateUrl + "\"},"
        + "\"actionList\":[{\"title\":\"跳\",\"id\":\"jump\",\"triggerModel\":\"BUTTON\",\"action\":["
        + "{\"type\":\"INPUT_KEY\",\"key\":\"" + key + "\"}]}]}}";
  }

  private HttpServer http;
  private String url;
  private ConfigFragment fragment;

  /** Serves version 2 of the config, which presses KEYCODE_B where version 1 pressed KEYCODE_A. */
  @Before
  public void serve() throws Exception {
    // The URL can only be built once create has bound the port.
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    url = "http://127.0.0.1:" + http.getAddress().getPort() + "/demo.json";
    // The served body is built once and uses the same URL, so the update also points back at this
    // server.
    byte[] body = config(2, "KEYCODE_B", url).getBytes(StandardCharsets.UTF_8);
    http.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    http.start();
  }

  @After
  public void stop() {
    http.stop(0);
  }

  /** Clicks 检查更新 on the installed config and returns the update dialog, its diff checked. */
  private AlertDialog checkUpdate() throws Exception {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.Theme_Mio);
    AppCompatActivity host = controller.setup().get();
    fragment = new ConfigFragment();
    // commitNow creates the fragment at once, so its configs list can be read on the next line.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    // Each test installs a single config, which is then the first row.
    Config row = (Config) fragment.configs.get(0);
    row.getOnCheckUpdateClickListener().onClick(row);

    DialogFragment shown = null;
    // The fetch runs off the main thread and the dialog is posted afterwards, so the loop both
    // sleeps and idles the main looper, for up to 200 × 50 ms.
    for (int i = 0; i < 200 && shown == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      shown = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("config_update");
    }
    assertTrue("update dialog not shown", shown != null);
    AlertDialog dialog = (AlertDialog) shown.getDialog();
    assertEquals("v2", ((TextView) dialog.findViewById(R.id.tvDialogRemoteVersion)).getText().toString());
    RecyclerView list = dialog.findViewById(R.id.rvChangelog);
    // The RecyclerView has no child rows until it is measured and laid out; a 1000 × 5000 px area
    // fits the short diff, and rows below it would not be read.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 5000);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View item = list.getChildAt(i);
      // A row reads as its prefix and line joined together, for example "[-]" followed by the line
      // that has KEYCODE_A.
      rows.add(((TextView) item.findViewById(R.id.tvDiffPrefix)).getText() + ""
          + ((TextView) item.findViewById(R.id.tvDiffText)).getText());
    }
    String all = String.join("\n", rows);
    assertTrue(all, rows.stream().anyMatch(r -> r.startsWith("[-]") && r.contains("KEYCODE_A")));
    assertTrue(all, rows.stream().anyMatch(r -> r.startsWith("[+]") && r.contains("KEYCODE_B")));
    return dialog;
  }

  @Test
  public void updateShowsDiffAndInstalls() throws Exception {
    new PluginManager(ApplicationProvider.getApplicationContext(), 29).install2(config(1, "KEYCODE_A", url), false);
    AlertDialog dialog = checkUpdate();

    // The positive button installs the fetched version, and the idle runs the work that the click
    // posted.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("KEYCODE_B", fragment.pluginManager.getPlugin("demo.click").items.get(0).actions.get(0).key);
    assertEquals(Integer.valueOf(2), fragment.pluginManager.getPlugin("demo.click").settings.startY);
  }

  @Test
  public void lhrbConfigShowsItsDiffToo() throws Exception {
    String json = config(1, "KEYCODE_A", url);
    // Builds the .lhrb straight from the strictly parsed JSON without the editor's UI, so the
    // installed package holds version 1 with KEYCODE_A.
    CompileResult compiled = BundleUtils.buildPluginPackage(Robolectric.buildActivity(VisualEditorActivity.class).get(),
        ConfigJsonHelper.parsePluginJsonStrict(json), json, new ActivityEventHandler(0, new CompileLogDialogFragment()));
    new PluginManager(ApplicationProvider.getApplicationContext(), 29).installLhrb2(SigningKeyStore.readFile(compiled.file), false);
    // The same diff assertions must pass when the installed config came from an .lhrb.
    checkUpdate();
  }
}
