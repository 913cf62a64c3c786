/*
 * Handles the server reply after an action on one message in the user's list: mode 0 marks it read
 * and any other mode deletes it. Success needs both the HTTP status and the JSON code to be 200; a
 * MessageReadTask with the same position and message then goes to the UI thread, in mode 0 or 1 to
 * match. A failed mark-read is only logged. A rejected delete shows the server's msg or a fixed
 * fallback, and an unparsable delete reply posts a MessageErrorTask.
 */
package app.ui2;

import app.log.AppLogger;
import app.ui.callbacks.DispatchRunnable;
import app.net.ApiCallback;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.bean.Message;

import okio.a_2;

import org.json.JSONObject;

public final class MessageActionCallback implements ApiCallback {

  public final int mode;

  public final MyMessagesActivity activity;

  /**
   * Position and message are captured when the request is made and passed unchanged to the UI
   * task.
   */
  public final int position;

  public final Message message;

  public MessageActionCallback(MyMessagesActivity activity, int position, Message message, int mode) {
    super();
    this.mode = mode;
    this.activity = activity;
    this.position = position;
    this.message = message;
  }

  @Override
  public final void onResponse(int httpCode, String response) {
    MyMessagesActivity activity = this.activity;
    Message mMessage = this.message;
    int mPosition = this.position;
    switch (this.mode) {
      case 0:
        {
          int defaultCode = MyMessagesActivity.defaultCode;
          try {
            JSONObject json = new JSONObject(response);
            String codeKey = "code";
            int code = json.getInt(codeKey);
            // A mark-read that the server rejects changes nothing on screen.
            if (httpCode == 200 && code == 200) {
              MessageReadTask readTask = new MessageReadTask(activity, mPosition, mMessage, 0);
              activity.runOnUiThread(readTask);
            }
          } catch (Exception ew) {
            a_2.ぷlтăΉ(ew, new StringBuilder("mark read failed: "), "MyMessagesActivity");
          }
          break;
        }
      default:
        {
          int defaultCode = MyMessagesActivity.defaultCode;
          try {
            JSONObject json = new JSONObject(response);
            String codeKey = "code";
            int code = json.getInt(codeKey);
            if (httpCode == 200 && code == 200) {
              MessageReadTask readTask = new MessageReadTask(activity, mPosition, mMessage, 1);
              activity.runOnUiThread(readTask);
            } else {
              String fallback = "删除失败";
              String errorMessage = json.optString("msg", fallback);
              DispatchRunnable showError = new DispatchRunnable(26, activity, errorMessage);
              activity.runOnUiThread(showError);
            }
          } catch (Exception ex) {
            StringBuilder logMsg = new StringBuilder();
            String prefix = "parse delete failed: ";
            logMsg.append(prefix);
            String errorMessage = ex.getMessage();
            logMsg.append(errorMessage);
            String logText = logMsg.toString();
            AppLogger.error("MyMessagesActivity", logText);
            MessageErrorTask errorTask = new MessageErrorTask(activity, 1);
            activity.runOnUiThread(errorTask);
          }
        }
    }
  }
}
