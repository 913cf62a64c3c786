package app.ui.callbacks;

import app.async.AsyncCall;
import app.log.HttpClient;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.net.HttpTask;
import multipart.MultipartBuilder;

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

// config (plugin) manager
import android.content.Context;
import android.util.Base64;

import app.action.ConfigOptions;
import app.action.Profile;
import app.plugin.install.PluginInstaller;
import app.config.ValidationFailure;
import ime.config.ConfigJsonHelper;
import io.elmelix.mio.config.ConfigParseException;
import io.elmelix.mio.configManage.InstallResult;
import org.joni.ast.ConfigInstallResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /**
     * A new request for url, carrying the headers given to the builder that built url; its target
     * holds the file parts of an upload.
     */
    public PluginManager createRequest(String url) {
        PluginManager request = new PluginManager();
        request.url = url;
        request.target = new MultipartBuilder();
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
    // The screens install and read through app.plugin.install.PluginInstaller (kind 21, in
    // installer), whose rules apply: minEngine <= 3, a JSON config does not replace an installed
    // .lhrb, a lower version is DOWNGRADE and the same one VERSION_EQUAL unless forced. Files are
    // filesDir/configs/<base64url(package)>.json, or .lhrb with its .lhrb.meta.

    public Context context;
    public File configDir;
    /** The PluginInstaller (kind 21) the screens install through and lock on. */
    public Object installer;

    public PluginManager(Context context, int kind) {
        this.context = context.getApplicationContext();
        configDir = new File(this.context.getFilesDir(), "configs");
        configDir.mkdirs();
        installer = new PluginInstaller(this.context);
    }

    /**
     * Installs a signed .lhrb package: it must pass the CRC32 and signature check before its
     * config is parsed; the package itself is what gets stored.
     */
    public ConfigInstallResult installLhrb2(byte[] data, boolean force) {
        String json;
        Profile config;
        try {
            json = api.ApiClientProvider.parseLhrb(data, app.floating.SigningKeyStore.getSigningFingerprints(context)).text;
            config = ConfigJsonHelper.parsePluginJsonStrict(json);
        } catch (Exception e) {
            return failure(InstallResult.Status.FORMAT_ERROR, "file", "LHRB 校验失败: " + e.getMessage(),
                    "signed LHRB package", e.getMessage());
        }
        synchronized (installer) {
            return ((PluginInstaller) installer).installPlugin(config, json, data, force, true);
        }
    }

    /** Installs downloaded bytes: an .lhrb package as such, anything else as JSON text. */
    public ConfigInstallResult installFromBytes(byte[] data, boolean force) {
        if (api.ApiClientProvider.isLhrb(data)) {
            return installLhrb2(data, force);
        }
        return ((PluginInstaller) installer).install2(new String(data, StandardCharsets.UTF_8), force);
    }

    public ConfigInstallResult install2(String json, boolean force) {
        return ((PluginInstaller) installer).install2(json, force);
    }

    /**
     * The installed configs (.json, or .lhrb which wins over a .json of the same package), in
     * file-name order; unreadable files are left out.
     */
    public List<Profile> listPlugins() {
        ArrayList<Profile> list = new ArrayList<>();
        String[] names = configDir.list();
        if (names == null) return list;
        Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".json") && !name.endsWith(".lhrb")) continue;
            if (name.endsWith(".json") && new File(configDir, name.replace(".json", ".lhrb")).exists()) continue;
            String stem = name.substring(0, name.length() - 5);
            Profile profile = getPlugin(new String(Base64.decode(stem, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                    StandardCharsets.UTF_8));
            if (profile != null) list.add(profile);
        }
        return list;
    }

    public List<Profile> listConfigs() {
        return listPlugins();
    }

    public Profile getPlugin(String packageName) {
        return ((PluginInstaller) installer).readInstalledPlugin(packageName);
    }

    public Profile getProfile(String packageName) {
        return getPlugin(packageName);
    }

    public Profile loadProfile(String packageName) {
        return getPlugin(packageName);
    }

    public Profile setupList(String packageName) {
        return getPlugin(packageName);
    }

    /** The installed JSON text of a config, or null when there is none. */
    public String getPluginJson2(String packageName) {
        File file = new File(configDir, encodePackageName(packageName) + ".json");
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The installed text of a config, of its .lhrb package when it has one, or null. */
    public String parsePlugin(String packageName) {
        File lhrb = new File(configDir, encodePackageName(packageName) + ".lhrb");
        if (!lhrb.exists()) {
            return getPluginJson2(packageName);
        }
        try {
            return api.ApiClientProvider.parseLhrb(Files.readAllBytes(lhrb.toPath()),
                    app.floating.SigningKeyStore.getSigningFingerprints(context)).text;
        } catch (Exception e) {
            return null;
        }
    }

    public static String encodePackageName(String packageName) {
        return Base64.encodeToString(packageName.getBytes(StandardCharsets.UTF_8),
                Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
    }

    private static ConfigInstallResult failure(InstallResult.Status status, String path, String message, String expected, Object actual) {
        ConfigInstallResult r = new ConfigInstallResult(0);
        r.status = status;
        ArrayList<ValidationFailure> errors = new ArrayList<>(1);
        errors.add(new ValidationFailure(path, message, expected, actual));
        r.errors = errors;
        return new ConfigInstallResult(r);
    }

    // ---- terminal ---------------------------------------------------------------------------

    /** Kind 3: the terminal's command map (name to Command), kept in target. */
    public PluginManager(int kind) {
        this.kind = kind;
        target = new LinkedHashMap<>();
    }

    /**
     * Kind 20: the listener of the command the terminal (target, its activity) runs. A result
     * fills the newest card, each state is shown on it, and once the command has finished the
     * screen's state line reads idle again. Commands may answer from any thread; the cards change
     * on the UI thread.
     */
    public void onResult(app.ui3.CommandResult result) {
        android.app.Activity activity = (android.app.Activity) target;
        activity.runOnUiThread(() -> {
            app.ui3.TerminalResultAdapter adapter = terminalResults(activity);
            app.ui3.CommandResult card = (app.ui3.CommandResult) adapter.results.get(adapter.results.size() - 1);
            card.output = result.output;
            card.error = result.error;
            card.markdown = result.markdown;
            card.duration = result.duration;
            adapter.notifyItemChanged(adapter.results.size() - 1);
        });
    }

    public void onStateChanged(io.elmelix.mio.terminal.command.CommandState state) {
        android.app.Activity activity = (android.app.Activity) target;
        activity.runOnUiThread(() -> {
            app.ui3.TerminalResultAdapter adapter = terminalResults(activity);
            ((app.ui3.CommandResult) adapter.results.get(adapter.results.size() - 1)).state = state;
            adapter.notifyItemChanged(adapter.results.size() - 1);
            if (state == io.elmelix.mio.terminal.command.CommandState.SUCCESS || state == io.elmelix.mio.terminal.command.CommandState.ERROR
                    || state == io.elmelix.mio.terminal.command.CommandState.CANCELLED) {
                ((android.widget.TextView) activity.findViewById(io.elmelix.mio.R.id.tvGlobalState))
                        .setText(io.elmelix.mio.terminal.command.CommandState.IDLE.getLabel());
            }
        });
    }

    private static app.ui3.TerminalResultAdapter terminalResults(android.app.Activity activity) {
        return (app.ui3.TerminalResultAdapter) ((androidx.recyclerview.widget.RecyclerView)
                activity.findViewById(io.elmelix.mio.R.id.rvResults)).getAdapter();
    }


    // ---- dispatcher (int switch) ------------------------------------------------------------

    /** Which role this object plays for its target. */
    public int kind;
    public Object target;

    public PluginManager(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    // ---- messages ---------------------------------------------------------------------------

    /** Kind target = MyMessagesActivity: shows one message in a dialog and marks it read. */
    public void showMessageDetail(int position) {
        io.elmelix.mio.MyMessagesActivity activity = (io.elmelix.mio.MyMessagesActivity) target;
        io.elmelix.mio.bean.Message message = activity.getMessageAt(position);
        if (message == null) return;
        io.elmelix.mio.databinding.DialogMessageDetailBinding detail =
                io.elmelix.mio.databinding.DialogMessageDetailBinding.inflate(activity.getLayoutInflater());
        detail.tvDetailTitle.setText(message.getTitle());
        detail.tvDetailSender.setText(message.getSenderName());
        detail.tvDetailTime.setText(message.getCreatedAt());
        detail.tvDetailContent.setText(message.getContent());
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                .setView(detail.getRoot()).setPositiveButton("关闭", null).show();
        if (message.getIsRead() == 0) {
            PluginManager request = createRequest(io.elmelix.mio.MyMessagesActivity.requestMessages("read", "id", String.valueOf(message.getId())));
            request.setAuthorization(com.bumptech.glide.c_2.authorizationHeader());
            request.setResultListener(new app.ui2.MessageActionCallback(activity, position, message, 0));
            request.execute();
        }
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
