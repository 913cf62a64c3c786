/*
 * Parses the forum-sections response and hands the result back to the ForumFragment on its
 * activity's UI thread. onResponse reads the JSON envelope. When both the HTTP state and the body
 * code are 200, it builds ForumSection objects from data.list and posts a DispatchRunnable
 * carrying them. Any other code, a parse exception, or a call to onFailure posts a DispatchTask
 * for the same fragment instead.
 */
package app.ui.callbacks;

import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.log.AppLogger;
import io.elmelix.mio.bean.ForumSection;
import io.elmelix.mio.navigation.ForumFragment;

public final class ForumSectionsCallback implements ApiCallback, ErrorCallback {
    public final ForumFragment fragment;
    public ForumSectionsCallback(ForumFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(int state, String resp) {
        ForumFragment f = fragment;
        // Ignores the response once the fragment is detached, because requireActivity would throw
        // without a host.
        if (!f.isAdded()) return;
        try {
            org.json.JSONObject json = new org.json.JSONObject(resp);
            // getInt throws if "code" is absent, which lands in the catch and is treated as a
            // failure.
            int code = json.getInt("code");
            if (state == 200 && code == 200) {
                org.json.JSONObject data = json.optJSONObject("data");
                // A missing data object or list yields an empty list, which is still dispatched as
                // a success.
                org.json.JSONArray list = data != null ? data.optJSONArray("list") : null;
                java.util.ArrayList<ForumSection> sections = new java.util.ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        org.json.JSONObject o = list.getJSONObject(i);
                        sections.add(ForumSection.fromJson(o));
                    }
                }
                f.requireActivity().runOnUiThread(new DispatchRunnable(0, f, sections));
            } else {
                f.requireActivity().runOnUiThread(new DispatchTask(0, f));
            }
        } catch (Exception e) {
            AppLogger.error("ForumFragment", "parse sections failed: " + e.getMessage());
            // isAdded is checked again so the error path does not call requireActivity on a
            // detached fragment.
            if (f.isAdded()) f.requireActivity().runOnUiThread(new DispatchTask(0, f));
        }
    }
    @Override
    public void onFailure(int state, String err) {
        ForumFragment f = fragment;
        AppLogger.error("ForumFragment", "load sections failed: " + err);
        if (f.isAdded()) f.requireActivity().runOnUiThread(new DispatchTask(0, f));
    }
}
