/*
 * Drives a batch of plugin update checks and reports the collected results. The mode-0 task builds
 * one ConfigResult per Profile. Enabled profiles go straight through ConfigUpdater.fetchRemote,
 * and the rest go through PluginManager requests answered by FetchCallback. A shared AtomicInteger
 * starts at the entry count and falls by one per finished entry; whichever path reaches zero posts
 * a reporting task to the main handler.
 */
package app.config;

import app.action.ConfigOptions;
import app.action.Profile;
import app.log.AppLogger;
import app.ui.callbacks.CallbackDispatcher;
import app.ui.callbacks.PluginManager;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateTask implements Runnable {
    public final int mode;
    public final CallbackDispatcher callback;
    public final ArrayList entries;
    public final Set trusted;
    /**
     * Builds a reporting task; results is the list handed to showUpdateResult, and trusted stays
     * null.
     */
    public UpdateTask(CallbackDispatcher callback, ArrayList results, int resultCallbackIndex) {
        this.callback = callback; this.entries = results; this.mode = resultCallbackIndex; this.trusted = null;
    }

    /**
     * Builds the mode-0 task that starts the checks; set holds the signer fingerprints a remote
     * package may carry.
     */
    public UpdateTask(ArrayList entries, Set set, CallbackDispatcher callback) {
        super();
        this.mode = 0;
        this.entries = entries;
        this.callback = callback;
        this.trusted = set;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CallbackDispatcher callbackObj = this.callback;
                Handler handler = ConfigUpdater.mainHandler;
                ArrayList results = new ArrayList<>();
                ArrayList entries = this.entries;
                int configCount = entries.size();
                // With an empty list the counter starts at 0 and is never decremented to 0, so no
                // reporting task is posted.
                AtomicInteger pendingCount = new AtomicInteger(configCount);
                for (Profile profile : (ArrayList<Profile>) entries) {
                    ConfigOptions configOption = profile.settings;
                    String pluginName = configOption.name;
                    Integer version = configOption.startY;
                    // A null startY counts as version 0, so any positive remote versionCode
                    // reports an update.
                    int currentVersion = version != null ? version.intValue() : 0;
                    String note = configOption.note;
                    ConfigResult configResult = new ConfigResult(pluginName, currentVersion, note);
                    try {
                        // Added before fetching, so the result still appears in the report when
                        // its request throws.
                        results.add(configResult);
                        boolean isLhrb = profile.enabled;
                        if (isLhrb) {
                            // fetchRemote finishes on the current thread before returning, so the
                            // counter can be decremented right after it.
                            ConfigUpdater.fetchRemote(configResult, configOption.path, trusted);
                            if (pendingCount.decrementAndGet() == 0) {
                                handler.post(new UpdateTask(callbackObj, results, 1));
                            }
                            continue;
                        }
                        PluginManager httpManager = ConfigUpdater.fetcher.createRequest(configOption.path);
                        // Both FetchCallback instances share this result, counter and list, so
                        // either one can finish the batch.
                        httpManager.setResultListener(new FetchCallback(configResult, configOption, pendingCount, callbackObj, results));
                        httpManager.setCallback(new FetchCallback(configOption, configResult, pendingCount, callbackObj, results));
                        httpManager.execute();
                    } catch (Exception e) {
                        AppLogger.error("ConfigUpdateChecker", "Request failed for " + configOption.name + ": " + e.getMessage());
                        configResult.error = "\u8bf7\u6c42\u5f02\u5e38: " + e.getMessage();
                        // The catch decrements in place of the callback path, so this entry still
                        // counts toward completion.
                        if (pendingCount.decrementAndGet() == 0) {
                            handler.post(new UpdateTask(callbackObj, results, 2));
                        }
                    }
                }
                return;
            }
            // Modes 1 to 3 and the default all pass the collected list to showUpdateResult; the
            // mode only records which path finished.
            case 1: {
                this.callback.showUpdateResult(this.entries);
                return;
            }
            case 2: {
                this.callback.showUpdateResult(this.entries);
                return;
            }
            case 3: {
                this.callback.showUpdateResult(this.entries);
                return;
            }
            default: {
                this.callback.showUpdateResult(this.entries);
                return;
            }
        }
    }

}
