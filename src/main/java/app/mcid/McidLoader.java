/*
 * Handles one response in a batch of requests. It parses the JSON body into McidItem objects and
 * adds them to a results list shared with the other loaders of the batch. It then decrements a
 * shared one-element pending counter. Whichever loader brings the counter to zero hands the merged
 * list to the FloatingMcidPanel held by the ServiceRef and posts the follow-up work to that
 * panel's main-thread handler. The integer status argument is not read.
 */
package app.mcid;

import android.view.View;

import app.net.ApiCallback;
import app.floating.FloatingMcidPanel;
import app.log.AppLogger;
import app.service.ServiceRef;
import app.ui.callbacks.DispatchTask;

import io.elmelix.mio.bean.McidItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class McidLoader implements ApiCallback {
    public final String arrayKey;
    public final ArrayList results;
    public final String namespace;
    public final String label;
    public final ServiceRef target;
    public final int[] pending;

    public McidLoader(String arrayKey, String namespace, String label, ArrayList results, int[] pending, ServiceRef target) {
        this.arrayKey = arrayKey;
        this.namespace = namespace;
        this.label = label;
        this.results = results;
        this.pending = pending;
        this.target = target;
    }

    @Override
    public final void onResponse(int i, String str) {
        String str2 = this.arrayKey;
        String str3 = this.namespace;
        String str4 = this.label;
        ArrayList arrayList = this.results;
        int[] iArr = this.pending;
        ServiceRef serviceRef = this.target;
        ArrayList<McidItem> arrayList2 = new ArrayList<>();
        try {
            // optJSONArray yields null when the key is missing or its value is not an array, which
            // leaves the list empty. The body itself must still be a JSON object, or the
            // constructor throws.
            JSONArray optJSONArray = new JSONObject(str).optJSONArray(str2);
            if (optJSONArray != null) {
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    arrayList2.add(McidItem.fromJson(optJSONArray.getJSONObject(i2), str3));
                }
            }
        } catch (Exception ex) {
            // Parse failures are caught here, so items read before a bad element are still merged
            // and the pending count still drops, letting the batch finish.
            okio.a_2.ぷlтăΉ(ex, new StringBuilder("parse ").append(str4).append(" failed: "), "McidRepository");
        }
        synchronized (arrayList) {
            arrayList.addAll(arrayList2);
        }
        // The last outstanding request publishes the merged results. Requests finish on their own
        // threads, so the count changes under its lock.
        int i3;
        synchronized (iArr) {
            i3 = iArr[0] - 1;
            iArr[0] = i3;
        }
        if (i3 == 0) {
            // The panel receives the shared list itself. The DispatchTask is posted before the
            // visibility change, and the handler runs them in that order.
            FloatingMcidPanel floatingMcidPanel = (FloatingMcidPanel) serviceRef.target;
            floatingMcidPanel.allItems = arrayList;
            floatingMcidPanel.mainHandler.post(new DispatchTask(23, serviceRef));
            AppLogger.debug("FloatingMcidPanel", "mcid loading finished");
            // The loading layout is hidden and the list is shown, on the main thread, as the panel
            // may already be on screen.
            floatingMcidPanel.mainHandler.post(() -> {
                floatingMcidPanel.binding.loadingLayout.setVisibility(View.GONE);
                floatingMcidPanel.binding.recyclerView.setVisibility(View.VISIBLE);
            });
        }
    }
}
