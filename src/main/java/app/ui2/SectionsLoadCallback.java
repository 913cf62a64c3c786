/*
 * Takes the forum section list requested from the create-post screen and reports it while the
 * loading dialog is still open. When both the HTTP status and the JSON code are 200, the entries
 * become ForumSection objects and go with the dialog to a TaskRunnable in mode 8; a rejected reply
 * passes the whole JSON object in mode 9. Parse errors and transport failures are logged under
 * CreatePostActivity and hand the dialog to DialogDismissTask in mode 1 and 0. Every path ends by
 * posting to the activity's UI thread.
 */
package app.ui2;

import androidx.appcompat.app.AlertDialog;

import app.log.AppLogger;
import app.ui.callbacks.TaskRunnable;
import app.net.ApiCallback;
import app.net.ErrorCallback;
import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.bean.ForumSection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SectionsLoadCallback implements ApiCallback, ErrorCallback {
  public final CreatePostActivity activity;
  public final AlertDialog dialog;

  public SectionsLoadCallback(CreatePostActivity activity, AlertDialog dialog) {
    super();
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onResponse(int httpCode, String response) {
    int flag = CreatePostActivity.NONE;

    try {
      // The body is parsed before the HTTP status is checked, so a non-JSON error page lands in
      // the catch branch rather than the rejected-reply branch.
      JSONObject json = new JSONObject(response);
      String codeKey = "code";
      int code = json.getInt(codeKey);

      CreatePostActivity activity = this.activity;
      AlertDialog dialog = this.dialog;
      if (httpCode == 200 && code == 200) {
        String dataKey = "data";
        // optJSONObject and optJSONArray return null for missing keys, so a reply without data or
        // list yields an empty section list rather than an error.
        JSONObject data = json.optJSONObject(dataKey);
        JSONArray list;
        if (data != null) {
          String listKey = "list";
          list = data.optJSONArray(listKey);
        } else {
          list = null;
        }
        ArrayList sections = new ArrayList();
        if (list != null) {
          int index = 0;
          while (index < list.length()) {
            // getJSONObject still throws on an entry that is not an object, which sends the whole
            // reply to the catch branch.
            JSONObject item = list.getJSONObject(index);
            ForumSection section = ForumSection.fromJson(item);
            sections.add(section);
            index++;
          }
        }
        TaskRunnable showSections = new TaskRunnable(activity, dialog, 8, sections);
        activity.runOnUiThread(showSections);
      } else {
        TaskRunnable showError = new TaskRunnable(activity, dialog, 9, json);
        activity.runOnUiThread(showError);
      }
    } catch (Exception e) {
      StringBuilder logMsg = new StringBuilder();
      String prefix = "parse sections failed: ";
      logMsg.append(prefix);
      String errorMessage = e.getMessage();
      logMsg.append(errorMessage);
      String logText = logMsg.toString();
      AppLogger.error("CreatePostActivity", logText);
      CreatePostActivity activity = this.activity;
      AlertDialog dialog = this.dialog;
      DialogDismissTask dismissTask = new DialogDismissTask(activity, dialog, 1);
      activity.runOnUiThread(dismissTask);
    }
  }

  @Override
  public void onFailure(int errorCode, String message) {
    int flag = CreatePostActivity.NONE;

    StringBuilder logMsg = new StringBuilder();
    String prefix = "load sections failed: ";
    logMsg.append(prefix);
    logMsg.append(message);
    String logText = logMsg.toString();
    AppLogger.error("CreatePostActivity", logText);
    CreatePostActivity activity = this.activity;
    AlertDialog dialog = this.dialog;
    DialogDismissTask dismissTask = new DialogDismissTask(activity, dialog, 0);
    activity.runOnUiThread(dismissTask);
  }
}
