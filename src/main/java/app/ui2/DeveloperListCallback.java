/*
 * Takes the reply to the developer-list request and turns it into UI work for the developer
 * screen. A reply is accepted only when both the HTTP status and the JSON code field are 200; the
 * data.developers array is then parsed item by item and the list is posted to the UI thread. A 200
 * reply with another code shows the server's msg. Unparsable JSON, a non-200 status and a
 * transport failure are logged under the tag Developer and map to DeveloperUiTask modes 0, 1 and
 * 2.
 */
package app.ui2;

import app.log.AppLogger;
import app.ui.callbacks.DispatchRunnable;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import io.elmelix.mio.DeveloperActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeveloperListCallback implements ApiCallback, ErrorCallback {
  public final DeveloperActivity activity;

  public DeveloperListCallback(DeveloperActivity activity) {
    super();
    this.activity = activity;
  }

  // ---- onResponse ----

  @Override
  public void onResponse(int httpCode, String response) {
    int flags = DeveloperActivity.NONE;
    DeveloperActivity activity = this.activity;
    if (httpCode == 200) {
      try {
        // Surrounding whitespace is trimmed before parsing, so leading blanks or newlines in the
        // body do not break the JSON parser.
        String trimmed = response.trim();
        JSONObject json = new JSONObject(trimmed);
        String codeKey = "code";
        int code = json.getInt(codeKey);
        if (code == 200) {
          String dataKey = "data";
          JSONObject data = json.getJSONObject(dataKey);
          String developersKey = "developers";
          JSONArray developers = data.getJSONArray(developersKey);
          ArrayList list = new ArrayList();
          // A malformed item throws JSONException and sends the whole reply to the parse-error
          // branch rather than skipping that item.
          for (int i = 0; i < developers.length(); i++) {
            JSONObject item = developers.getJSONObject(i);
            list.add(DeveloperActivity.parseDeveloper(item));
          }
          DispatchRunnable showDevelopers = new DispatchRunnable(20, activity, list);
          activity.runOnUiThread(showDevelopers);
        } else {
          String fallback = "获取开发者信息失败";
          // Uses a fixed message when the reply has no msg field.
          String errorMessage = json.optString("msg", fallback);
          DispatchRunnable showError = new DispatchRunnable(21, activity, errorMessage);
          activity.runOnUiThread(showError);
        }
      } catch (JSONException ex) {
        StringBuilder logMsg = new StringBuilder();
        String prefix = "json parse error: ";
        logMsg.append(prefix);
        String errorMessage = ex.getMessage();
        logMsg.append(errorMessage);
        String logText = logMsg.toString();
        AppLogger.error("Developer", logText);
        DeveloperUiTask parseTask = new DeveloperUiTask(activity, 0);
        activity.runOnUiThread(parseTask);
      }
    } else {
      StringBuilder logMsg = new StringBuilder();
      String prefix = "http code: ";
      logMsg.append(prefix);
      logMsg.append(httpCode);
      String logText = logMsg.toString();
      AppLogger.error("Developer", logText);
      DeveloperUiTask httpTask = new DeveloperUiTask(activity, 1);
      activity.runOnUiThread(httpTask);
    }
  }

  // ---- onFailure ----

  @Override
  public void onFailure(int errorCode, String message) {
    // Only the message is logged; errorCode is not used.
    int flags = DeveloperActivity.NONE;
    StringBuilder logMsg = new StringBuilder("request failed: ");
    logMsg.append(message);
    String logText = logMsg.toString();
    AppLogger.error("Developer", logText);
    DeveloperActivity activity = this.activity;
    DeveloperUiTask failTask = new DeveloperUiTask(activity, 2);
    activity.runOnUiThread(failTask);
  }
}
