/*
 * Connects the messages screen to pull-to-refresh and to request failures. A refresh reloads page
 * 1. A failure is logged with a delete-failed prefix and reported on the UI thread through
 * MessageErrorTask in mode 0.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.AppLogger;
import app.net.ErrorCallback;
import io.elmelix.mio.MyMessagesActivity;

public final class MyMessagesRefreshCallback
    implements ErrorCallback, SwipeRefreshLayout.OnRefreshListener {
  public final MyMessagesActivity activity;

  public MyMessagesRefreshCallback(MyMessagesActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onRefresh() {
    int defaultCode = MyMessagesActivity.defaultCode;
    this.activity.loadPage(1);
  }

  /**
   * Mode 0 separates this transport failure from the parse failure that MessageActionCallback
   * reports with mode 1.
   */
  @Override
  public void onFailure(int errorCode, String message) {
    int defaultCode = MyMessagesActivity.defaultCode;
    StringBuilder logMsg = new StringBuilder();
    String prefix = "delete failed: ";
    logMsg.append(prefix);
    logMsg.append(message);
    String logText = logMsg.toString();
    AppLogger.error("MyMessagesActivity", logText);
    MyMessagesActivity activity = this.activity;
    MessageErrorTask errorTask = new MessageErrorTask(activity, 0);
    activity.runOnUiThread(errorTask);
  }
}
