/*
 * Sends register, verification-code and login requests through the app's HTTP layer to a local
 * MioServer and checks the listener callbacks. startServer captures System.out, because the server
 * prints verification codes there. It then starts the server on a free port, sets the mio.server
 * property and rebuilds the shared client. post builds each request as the account screens do and
 * blocks until either listener fires. stopServer undoes all three changes.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import api.ApiClientProvider;
import app.api.Endpoints;
import app.log.HttpClient;
import app.ui.callbacks.PluginManager;
import http.HttpRequestBuilder;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.MioServer;

/**
 * Requests built the way the register and login screens build them (RegisterClickListener,
 * LoginClickListener) go through the app's HTTP layer to the server stand-in and back to the
 * listeners the screens set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpLayerTest {
  private MioServer server;
  /**
   * Holds the server's printed log, which is the only place a sent verification code appears.
   */
  private final ByteArrayOutputStream log = new ByteArrayOutputStream();
  private PrintStream out;

  @Before
  public void startServer() throws Exception {
    out = System.out;
    // Autoflush is on, so each printed line reaches log before the test reads it.
    System.setOut(new PrintStream(log, true, "UTF-8"));
    // Port 0 lets the system pick a free port, read back on the next line.
    server = new MioServer(0, Path.of("stubs/server/seed.json"));
    server.http.start();
    // This property is set before the client is created from Endpoints.getAll()[2].
    System.setProperty("mio.server", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
    // as Mio.onCreate does
    HttpClient.getInstance().client = HttpClient.createClient(Endpoints.getAll()[2]);
  }

  @After
  public void stopServer() {
    // Restores stdout and clears the property so later tests see neither this server nor the
    // captured stream.
    server.http.stop(0);
    System.setOut(out);
    System.clearProperty("mio.server");
  }

  /** Sends a JSON body to an endpoint with the app_token header, as the account screens do. */
  private Object[] post(int endpoint, HashMap<String, Object> params) throws Exception {
    HttpRequestBuilder requestBuilder = HttpClient.getInstance().url(Endpoints.getUrls()[endpoint]);
    requestBuilder.header("app_token", null);
    PluginManager request = ApiClientProvider.createPluginManager().wrapRequest(requestBuilder.build());
    request.setJsonBody(params);
    // result[0] gets the status code and result[1] the body or error message; the latch of 1 lets
    // the first callback to fire release the wait.
    Object[] result = new Object[2];
    CountDownLatch done = new CountDownLatch(1);
    request.setResultListener((code, body) -> { result[0] = code; result[1] = body; done.countDown(); });
    request.setCallback((code, message) -> { result[0] = code; result[1] = message; done.countDown(); });
    request.execute();
    // The 10 s bound fails the test instead of hanging it when neither callback fires.
    assertTrue(done.await(10, TimeUnit.SECONDS));
    return result;
  }

  private static HashMap<String, Object> map(Object... kv) {
    HashMap<String, Object> m = new HashMap<>();
    // Reads arguments as key/value pairs: an odd count throws on kv[i + 1], and a non-String key
    // throws on the cast.
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  @Test
  public void registerWithTheLoggedCodeThenLogIn() throws Exception {
    post(5, map("type", "register", "account", "mio@example.com"));
    // Takes the eight-digit code the server printed for this account's register request.
    Matcher code = Pattern.compile("code for mio@example.com \\(register\\): (\\d{8})").matcher(log.toString("UTF-8"));
    assertTrue(code.find());
    Object[] registered = post(4, map("username", "mio", "email", "mio@example.com", "password", "secret1", "code", code.group(1)));
    assertEquals(200, new JSONObject((String) registered[1]).getInt("code"));

    Object[] login = post(3, map("loginName", "mio", "password", "secret1"));
    JSONObject response = new JSONObject((String) login[1]);
    // The HTTP status is 200 and the outcome is carried in the body's own code field.
    assertEquals(200, login[0]);
    assertEquals(200, response.getInt("code"));
    // The token must have three dot-separated parts.
    assertEquals(3, response.getJSONObject("data").getString("token").split("\\.").length);
  }

  @Test
  public void wrongPasswordGetsTheServerMessage() throws Exception {
    Object[] login = post(3, map("loginName", "nobody", "password", "secret1"));
    JSONObject response = new JSONObject((String) login[1]);
    assertEquals(200, login[0]);
    assertEquals(401, response.getInt("code"));
    // A failed login is still HTTP 200, with 401 and the server's message in the body.
    assertEquals("账号或密码错误", response.getString("msg"));
  }
}
