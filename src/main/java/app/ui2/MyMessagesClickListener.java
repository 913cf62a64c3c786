/*
 * Serves two buttons on the messages screen by mode: 0 closes the activity and any other value
 * reloads the list.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.MyMessagesActivity;

public final class MyMessagesClickListener
    implements android.view.View.OnClickListener {
  public final MyMessagesActivity activity;

  public final int mode;

  public MyMessagesClickListener(MyMessagesActivity activity, int mode) {
    super();
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        {
          int code = MyMessagesActivity.defaultCode;
          this.activity.finish();
          break;
        }
      default:
        {
          int code = MyMessagesActivity.defaultCode;
          // Always reloads from page 1 rather than the next page.
          this.activity.loadPage(1);
        }
    }
  }
}
