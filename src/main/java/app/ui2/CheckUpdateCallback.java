/*
 * Turns the result of the update-check request into one UI step posted to the activity's UI
 * thread. onFailure handles a request that failed outright. onResponse checks the HTTP status
 * first, then the "code" field in the body, then "need_update", and picks a CheckUpdateUiTask mode
 * or a CheckUpdateResultTask. Before posting the result task it stores the download URL in
 * activity.updateUrl, a field shared with the activity.
 */
package app.ui2;

import io.elmelix.mio.CheckUpdateActivity;

import app.log.AppLogger;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.ui.callbacks.DispatchRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckUpdateCallback implements ApiCallback, ErrorCallback {
    public final CheckUpdateActivity activity;

    public CheckUpdateCallback(CheckUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestId, String error) {
        AppLogger.error("CheckUpdate", "request failed: " + error);
        // Mode 2 of CheckUpdateUiTask shows the request-failure error. Each branch of this class
        // changes the UI only through runOnUiThread, never directly.
        activity.runOnUiThread(new CheckUpdateUiTask(activity,2));
    }

    @Override
    public void onResponse(int statusCode, String body) {
        // Two statuses have to match: the HTTP status and the "code" inside the JSON body. For
        // example, HTTP 200 with body code 404 posts mode 4, which CheckUpdateUiTask handles in
        // its default branch.
        if (statusCode == 200) {
            try {
                // getInt, getJSONObject, getBoolean and getString throw JSONException when a key
                // is missing or has the wrong type. Any such gap in the reply therefore ends in
                // the catch block and mode 0.
                JSONObject json = new JSONObject(body.trim());
                int code = json.getInt("code");
                if (code == 200) {
                    JSONObject data = json.getJSONObject("data");
                    boolean needUpdate = data.getBoolean("need_update");
                    if (needUpdate) {
                        String currentVersion = data.getJSONObject("current_version").getString("version_name");
                        String latestVersion = data.getJSONObject("latest_version").getString("version_name");
                        JSONObject updateInfo = data.getJSONObject("update_info");
                        String title = updateInfo.getString("title");
                        String description = updateInfo.getString("description");
                        String changelog = updateInfo.getString("changelog");
                        // The URL is stored on the activity before the result task is posted, so
                        // it is already set when the update card appears.
                        activity.updateUrl = updateInfo.getString("download_url");
                        activity.runOnUiThread(new CheckUpdateResultTask(activity, title, description, changelog, currentVersion, latestVersion));
                    } else {
                        activity.runOnUiThread(new CheckUpdateUiTask(activity,3));
                    }
                } else if (code == 404){
                    activity.runOnUiThread(new CheckUpdateUiTask(activity,4));
                } else {
                    // optString returns the fallback text when "msg" is absent, so this branch
                    // does not throw on a missing message.
                    String msg = json.optString("msg", "未知错误");
                    activity.runOnUiThread(new DispatchRunnable(17,activity,msg));
                }
            } catch (JSONException e) {
                AppLogger.error("CheckUpdate", "json parse error: " + e.getMessage());
                activity.runOnUiThread(new CheckUpdateUiTask(activity,0));
            }
        } else {
            AppLogger.error("CheckUpdate", "http code: " + statusCode);
            activity.runOnUiThread(new CheckUpdateUiTask(activity,1));
        }
    }
}
