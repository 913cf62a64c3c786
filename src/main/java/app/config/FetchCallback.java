/*
 * Takes one PluginManager request's outcome for a single ConfigResult and joins it with its
 * siblings through a shared countdown. Success parses the body into the result and failure records
 * the code and message. Either way the shared counter drops by one, and the callback that brings
 * it to zero posts an UpdateTask to the main thread, which reports the whole list.
 */
package app.config;

import app.action.ConfigOptions;
import app.log.AppLogger;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.ui.callbacks.CallbackDispatcher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FetchCallback implements ApiCallback, ErrorCallback {
    public final ConfigOptions source;
    public final ConfigResult result;
    public final CallbackDispatcher taskCallback;
    public final ArrayList taskEntries;
    public final AtomicInteger pending;

    public FetchCallback(ConfigOptions source, ConfigResult result, AtomicInteger pending, CallbackDispatcher taskCallback, ArrayList taskEntries) {
        this.source = source;
        this.result = result;
        this.pending = pending;
        this.taskCallback = taskCallback;
        this.taskEntries = taskEntries;
    }

    /**
     * Stores the same five fields as the other constructor; only the order of the first two
     * parameters differs.
     */
    public FetchCallback(ConfigResult result, ConfigOptions source, AtomicInteger pending, CallbackDispatcher taskCallback, ArrayList taskEntries) {
        this.result = result;
        this.source = source;
        this.pending = pending;
        this.taskCallback = taskCallback;
        this.taskEntries = taskEntries;
    }

    @Override
    public void onFailure(int code, String message) {
        AppLogger.error("ConfigUpdateChecker", "Network error for " + source.name + ": " + code + "," + message);
        result.error = "网络错误: " + code + "," + message;
        int count = pending.decrementAndGet();
        if (count == 0) {
            // Mode 3 marks that the last entry ended in failure; UpdateTask handles every nonzero
            // mode the same way.
            ConfigUpdater.mainHandler.post(new UpdateTask(taskCallback, taskEntries, 3));
        }
    }

    @Override
    public void onResponse(int code, String responseBody) {
        try {
            // The HTTP code is not used; a body that is not valid JSON is caught and stored as a
            // parse error.
            ConfigUpdater.parseConfig(result, responseBody);
        } catch (Exception e) {
            AppLogger.error("ConfigUpdateChecker", "Parse error for " + source.name + ": " + e.getMessage());
            result.error = "解析失败: " + e.getMessage();
        }
        int count = pending.decrementAndGet();
        if (count == 0) {
            ConfigUpdater.mainHandler.post(new UpdateTask(taskCallback, taskEntries, 4));
        }
    }
}
