/*
 * Fetches and parses plugin configuration so each ConfigResult learns whether a newer version
 * exists. fetchRemote downloads a URL with the shared OkHttp client. It sends LHRB-framed bytes
 * through signer verification and plain bytes through UTF-8 decoding, and both paths end in
 * parseConfig. parseConfig also handles the responses FetchCallback receives from PluginManager
 * requests. Failures are not thrown to callers; they are written into the result's error field,
 * and UpdateTask and FetchCallback share the static handler, fetcher and client.
 */
package app.config;

import api.ApiClientProvider;
import app.log.AppLogger;
import app.ui.callbacks.PluginManager;

import android.os.Handler;
import android.os.Looper;

import io.elmelix.mio.config.lhrb.LhrbParseException;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigUpdater {

    /**
     * One worker thread, so tasks submitted here run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final PluginManager fetcher = ApiClientProvider.createPluginManager();
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build();

    /**
     * 下载远程配置：LHRB 格式校验后解析配置信息并保留原始字节，否则按明文解析。trusted holds the signer
     * fingerprints an LHRB package may carry.
     */
    public static void fetchRemote(final ConfigResult entry, final String url, final Set<String> trusted) {
        final String name = entry.pluginName;
        Request request = new Request.Builder().url(url).get().build();

        // try-with-resources closes the response on every exit, including the early returns below.
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                entry.error = "网络错误: " + response.code();
                return;
            }
            byte[] raw = response.body() != null ? response.body().bytes() : null;
            if (raw == null || raw.length == 0) {
                entry.error = "远程响应为空";
                return;
            }
            if (ApiClientProvider.isLhrb(raw)) {
                try {
                    // A JSONException from the verified text is not an LhrbParseException, so it
                    // reaches the outer catch and is recorded with the network-error prefix.
                    parseConfig(entry, ApiClientProvider.parseLhrb(raw, trusted).text);
                    // 保留原始字节
                    entry.rawBytes = raw;
                } catch (LhrbParseException e) {
                    AppLogger.error("ConfigUpdateChecker", "Remote LHRB validation failed for " + name + ": " + e.getMessage());
                    entry.error = "远程LHRB校验失败: " + e.getMessage();
                }
            } else {
                // 明文配置
                parseConfig(entry, new String(raw, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            AppLogger.error("ConfigUpdateChecker", "LHRB update fetch failed for " + name + ": " + e.getMessage());
            entry.error = "网络错误: " + e.getMessage();
        }
    }

    public static void parseConfig(ConfigResult info, String json) throws JSONException {
        // Trimming lets surrounding whitespace pass. A missing plugin object sets error, while a
        // missing config object leaves the result unchanged and sets no error.
        JSONObject root = new JSONObject(json.trim());
        JSONObject plugin = root.optJSONObject("plugin");
        if (plugin == null) { info.error = "无效的配置格式"; return; }
        JSONObject config = plugin.optJSONObject("config");
        if (config != null) {
            info.versionCode = config.optInt("versionCode", 0);
            info.versionName = config.optString("versionName", "");
            config.optString("description", "");
            info.author = config.optString("author", "");
            info.configText = json.trim();
            // For example, versionCode 5 against currentVersion 3 gives true; an absent
            // versionCode reads as 0.
            info.updateAvailable = info.versionCode > info.currentVersion;
        }
    }

}
