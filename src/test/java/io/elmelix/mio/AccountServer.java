/*
 * Shared setup for the account and forum screen tests. start captures stdout, starts MioServer on
 * a free port and points the app's client at it. It also opens a fresh registry file and installs
 * it as all three BundleUtils stores. stop undoes the server and stdout changes and may be called
 * even if start did not finish. The helpers register and log in over plain HTTP, read verification
 * codes from the captured log, pump the main looper until a condition holds, and collect a
 * dialog's visible text.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.api.Endpoints;
import app.holder.BundleUtils;
import app.log.HttpClient;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import registry.Registry;
import registry.RegistrySettings;
import server.MioServer;

/**
 * What the account and forum screens' tests start from: the server stand-in on a free loopback
 * port with the app pointed at it, and the settings registry opened as Mio opens it.
 */
public final class AccountServer {
    public static MioServer server;
    /**
     * Static, so it is shared by every test in the process; start resets it.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static PrintStream out;

    public static void start() throws Exception {
        out = System.out;
        // Resetting here means codeSentTo only sees codes logged since this start.
        log.reset();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        server = new MioServer(0, Path.of("stubs/server/seed.json"));
        server.http.start();
        System.setProperty("mio.server", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        HttpClient.getInstance().client = HttpClient.createClient(Endpoints.getAll()[2]);
        Context context = ApplicationProvider.getApplicationContext();
        // Deletes the registry file and its .wal companion so the registry opens empty.
        File file = new File(context.getFilesDir(), "app.regbin");
        file.delete();
        new File(file.getPath() + ".wal").delete();
        // The token, config and settings stores all point at one registry, so a token saved by
        // logIn is visible through any of them.
        BundleUtils.tokenStore = BundleUtils.configStore = BundleUtils.registry =
                Registry.open(context, Uri.fromFile(file), new RegistrySettings());
    }

    public static void stop() {
        // Null checks let stop run after a start that failed partway.
        if (server != null) {
            server.http.stop(0);
        }
        if (out != null) {
            System.setOut(out);
        }
        System.clearProperty("mio.server");
    }

    /** Runs the main looper until done holds (the requests answer on OkHttp's threads). */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 × 20 ms = 10 s, idling the main looper each pass so callbacks posted
        // from network threads get run; one last idle follows before the assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The last verification code the server logged as sent to account. */
    public static String codeSentTo(String account) throws Exception {
        // The account is quoted so a dot in the address matches literally; \w+ accepts any code
        // type.
        Matcher m = Pattern.compile("code for " + Pattern.quote(account) + " \\(\\w+\\): (\\d{8})").matcher(log.toString("UTF-8"));
        String code = null;
        // Loops to keep the last match, so a resent code wins; returns null if none was logged.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public static JSONObject post(String path, JSONObject body, String authorization) throws Exception {
        // Bypasses the app's client and posts to Endpoints.getAll()[2] plus path with a plain
        // HttpURLConnection.
        HttpURLConnection c = (HttpURLConnection) new URL(Endpoints.getAll()[2] + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (authorization != null) {
            c.setRequestProperty("Authorization", authorization);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status makes getInputStream throw rather than return a body.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** An account on the server, made the way RegisterActivity makes one. */
    public static void register(String username, String email, String password) throws Exception {
        post("user-api/api/send-code.php", new JSONObject().put("type", "register").put("account", email), null);
        // Reads the code from the log right after send-code returns, so the server must have
        // printed it by then.
        post("user-api/api/register.php", new JSONObject().put("username", username).put("email", email)
                .put("password", password).put("code", codeSentTo(email)), null);
    }

    /** Registers and logs in; the user token is stored as a login stores it. */
    public static String logIn(String username, String password) throws Exception {
        register(username, username + "@example.com", password);
        String token = post("user-api/api/login.php", new JSONObject().put("loginName", username).put("password", password), null)
                .getJSONObject("data").getString("token");
        // Storing the token must succeed, or the test fails here.
        assertTrue(com.bumptech.glide.c_2.saveUserToken(token));
        return token;
    }

    /** Every text a dialog shows, title and message. */
    public static String texts(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        // Starts from the decor view, so both title and message are reached.
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Appends only visible TextViews, each followed by a newline, in depth-first child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
