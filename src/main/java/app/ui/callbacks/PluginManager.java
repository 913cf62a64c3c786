package app.ui.callbacks;

import app.async.AsyncCall;
import app.log.HttpClient;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.net.HttpTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import registry.FileStore;

/**
 * One name that the code uses for several objects: the HTTP request built by ApiClientProvider,
 * the config (plugin) manager, the terminal's result listener, the int-switch dispatcher of some
 * screens and the registry's file store. Each role keeps its members in its own part below.
 */
public class PluginManager implements FileStore {

    // ---- HTTP request ----------------------------------------------------------------------

    /** The URL, query parameters, headers and JSON body (a POST) of a request, and its listeners. */
    public String url;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    public Map jsonBody;
    public ApiCallback resultListener;
    public ErrorCallback errorCallback;

    public PluginManager() {
    }

    /** A new request for url, carrying the headers given to the builder that built url. */
    public PluginManager createRequest(String url) {
        PluginManager request = new PluginManager();
        request.url = url;
        Map<String, String> built = HttpClient.getInstance().builtHeaders.remove(url);
        if (built != null) {
            request.headers.putAll(built);
        }
        return request;
    }

    public PluginManager wrapRequest(String url) { return createRequest(url); }
    public PluginManager newRequest(String url) { return createRequest(url); }
    public AsyncCall prepare(String url) { return new AsyncCall(createRequest(url)); }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void putParam(String name, String value) { addParam(name, value); }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void header(String name, String value) { addHeader(name, value); }
    public void setAuthorization(String value) { addHeader("Authorization", value); }

    public void setJsonBody(Map body) {
        jsonBody = body;
    }

    public void setParams(Map body) { setJsonBody(body); }
    public void body(Map body) { setJsonBody(body); }

    public void setResultListener(ApiCallback callback) {
        resultListener = callback;
    }

    public void setResponseCallback(ApiCallback callback) { setResultListener(callback); }
    public void onSuccess(ApiCallback callback) { setResultListener(callback); }
    public void callback(ApiCallback callback) { setResultListener(callback); }

    public void setCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) { setCallback(callback); }
    public void onFailure(ErrorCallback callback) { setCallback(callback); }
    public void errorCallback(ErrorCallback callback) { setCallback(callback); }

    /** Sends the request on the app's HTTP client; the listeners are called on its thread. */
    public void execute() {
        new HttpTask(HttpClient.getInstance().client, this).start();
    }

    public void send() { execute(); }

    // ---- config (plugin) manager -----------------------------------------------------------


    // ---- terminal ---------------------------------------------------------------------------

    /** Kind 3: the terminal's command map (name to Command), kept in target. */
    public PluginManager(int kind) {
        this.kind = kind;
        target = new LinkedHashMap<>();
    }


    // ---- dispatcher (int switch) ------------------------------------------------------------

    /** Which role this object plays for its target. */
    public int kind;
    public Object target;

    public PluginManager(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    // ---- registry file store ----------------------------------------------------------------

    /** Folder of the registry file given to the constructor; names are resolved in it. */
    public File dir;

    public PluginManager(File file) {
        this.dir = file.getParentFile();
    }

    @Override
    public boolean exists(String path) {
        return new File(dir, path).exists();
    }

    @Override
    public InputStream openInputStream(String path) throws IOException {
        return new FileInputStream(new File(dir, path));
    }

    @Override
    public OutputStream openOutputStream(String path) throws IOException {
        return new FileOutputStream(new File(dir, path));
    }

    @Override
    public void rename(String from, String to) throws IOException {
        Files.move(new File(dir, from).toPath(), new File(dir, to).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }


}
