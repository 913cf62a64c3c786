/*
 * Runnable that shows a short toast on the developer activity, with the message chosen by kind: 0
 * for a data-parsing failure, 1 for a server error, and any other value for a generic request
 * failure.
 */
package app.ui2;

import io.elmelix.mio.DeveloperActivity;

public final class DeveloperUiTask implements Runnable {
public final int kind;
public final DeveloperActivity activity;
	public DeveloperUiTask(DeveloperActivity activity, int i0) {
		this.kind = i0;
		this.activity = activity;
	}
	
	@Override
public final void run() {
    DeveloperActivity activity1 = this.activity;
    int i0 = this.kind;
    switch (i0) {
        case 0:
            final int NG = DeveloperActivity.NONE;
            // Toast.makeText needs a thread with a Looper, so this task belongs on the UI thread.
            android.widget.Toast.makeText(activity1, "数据解析失败", android.widget.Toast.LENGTH_SHORT).show();
            break;
        case 1:
            final int NG2 = DeveloperActivity.NONE;
            android.widget.Toast.makeText(activity1, "服务器异常", android.widget.Toast.LENGTH_SHORT).show();
            break;
        default:
            final int NG3 = DeveloperActivity.NONE;
            android.widget.Toast.makeText(activity1, "请求失败", android.widget.Toast.LENGTH_SHORT).show();
            break;
    }
}
}
