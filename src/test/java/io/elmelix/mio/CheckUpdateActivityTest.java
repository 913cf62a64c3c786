/*
 * Checks CheckUpdateActivity against a local MioServer that each test starts from the seed file,
 * with the app's version list replaced by the versions that test passes in. startServer must run
 * before the activity is built. It writes the edited seed to a temp file, starts the server on a
 * free port and puts its address in the "mio.server" system property. It then rebuilds the shared
 * HttpClient and the config key from Endpoints. settle pumps the main looper until a condition
 * holds, and stopServer runs after every test because the server is static.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.Endpoints;
import app.log.HttpClient;
import server.MioServer;

/** The update check against the server stand-in, which holds the versions each test gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckUpdateActivityTest {
    static MioServer server;

    /** Starts the stand-in on a free port with the seed's app versions replaced by the given ones. */
    static void startServer(JsonObject... versions) throws Exception {
        // The seed path is relative to the working directory that the tests run in.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject();
        // With no versions given, the seed's own list stays as it is, which is how the
        // unreachable-server test calls it.
        if (versions.length > 0) {
            JsonArray list = new JsonArray();
            for (JsonObject v : versions) list.add(v);
            // Replaces the whole "versions" array under apps, then "io.elmelix.mio";
            // getAsJsonObject throws if the seed lacks either object.
            seed.getAsJsonObject("apps").getAsJsonObject("io.elmelix.mio").add("versions", list);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // Port 0 lets the system pick a free port, and the next lines read the real port back from
        // the bound address.
        server = new MioServer(0, file);
        server.http.start();
        // The port is known only once the server has started, so the property is set here, before
        // the client and config key are rebuilt below.
        System.setProperty("mio.server", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        // as Mio.onCreate does
        HttpClient.getInstance().client = HttpClient.createClient(Endpoints.getAll()[2]);
        io.elmelix.mio.app.Mio.configKey = Endpoints.getAll()[0];
    }

    static JsonObject version(int code, String name, String changelog) {
        JsonObject v = new JsonObject();
        v.addProperty("version_code", code);
        v.addProperty("version_name", name);
        v.addProperty("force_update", false);
        v.addProperty("title", "Mio " + name);
        v.addProperty("description", "版本 " + name);
        v.addProperty("changelog", changelog);
        v.addProperty("download_url", "http://127.0.0.1/mio-" + name + ".apk");
        v.addProperty("file_size", 1048576);
        v.addProperty("min_os_version", "Android 8.0");
        return v;
    }

    /**
     * Polls at most 500 times, idling the looper and sleeping 20 ms each time, so about 10 seconds
     * in all. It then idles once more so that callbacks posted after the condition became true
     * still run. A timeout is not an error here; the assertions that follow fail instead.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges; the property is cleared so
        // the next test starts without an address.
        if (server != null) server.http.stop(0);
        System.clearProperty("mio.server");
    }

    /**
     * The loading layout turning GONE is taken as the sign that the server's answer has been
     * shown.
     */
    private CheckUpdateActivity check() throws InterruptedException {
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        settle(() -> activity.binding.layoutLoading.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void theInstalledVersionIsTheLatest() throws Exception {
        // Only version 1 is listed, so the screen shows the up-to-date layout, hides the update
        // button and shows the installed name "1.0".
        startServer(version(1, "1.0", "- 首个版本"));
        CheckUpdateActivity activity = check();
        assertEquals(View.VISIBLE, activity.binding.layoutUpToDate.getVisibility());
        assertEquals(View.GONE, activity.binding.btnUpdate.getVisibility());
        assertEquals("版本:1.0", activity.binding.tvVersion.getText().toString());
    }

    @Test
    public void aNewerVersionShowsItsChangelogAndOpensItsDownload() throws Exception {
        // The text shows the installed name first and the newest name second, as in "1.0 > 1.1",
        // along with version 2's changelog.
        startServer(version(1, "1.0", "- 首个版本"), version(2, "1.1", "- 修复悬浮窗"));
        CheckUpdateActivity activity = check();
        assertEquals(View.VISIBLE, activity.binding.layoutUpdateAvailable.getVisibility());
        assertEquals("发现有新版本: 1.0 > 1.1", activity.binding.tvNewVersion.getText().toString());
        assertTrue(activity.binding.tvChangelog.getText().toString().contains("修复悬浮窗"));
        // Clicking update must start an ACTION_VIEW intent for the newest version's download_url.
        activity.binding.btnUpdate.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/mio-1.1.apk", open.getDataString());
    }

    @Test
    public void aServerWithoutTheInstalledVersionHasNoVersionInfo() throws Exception {
        // The list holds only code 5, so the screen shows the info card with its no-version
        // message.
        startServer(version(5, "2.0", "- 新版"));
        CheckUpdateActivity activity = check();
        assertEquals(View.VISIBLE, activity.binding.cardInfo.getVisibility());
        assertEquals("暂无版本信息", activity.binding.tvInfoMsg.getText().toString());
    }

    @Test
    public void anUnreachableServerShowsTheErrorCard() throws Exception {
        // The server is started so that the property and client get an address, then stopped at
        // once, so the request fails. The wait is on the error card, not on the loading layout.
        startServer();
        server.http.stop(0);
        CheckUpdateActivity activity = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        settle(() -> activity.binding.cardError.getVisibility() == View.VISIBLE);
        assertEquals("请求失败", activity.binding.tvErrorMsg.getText().toString());
    }
}
