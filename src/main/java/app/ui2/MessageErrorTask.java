/*
 * Runnable that shows a short delete-failed toast on the messages activity; both branches show the
 * same text, so kind does not change the outcome.
 */
package app.ui2;

import io.elmelix.mio.MyMessagesActivity;

public final class MessageErrorTask implements Runnable {
public final int kind;
public final MyMessagesActivity activity;
	public MessageErrorTask(MyMessagesActivity activity, int i0) {
		this.kind = i0;
		this.activity = activity;
	}

@Override
public final void run() {
	MyMessagesActivity activity1 = this.activity;
	int i0 = this.kind;
	switch (i0) {
		case 0: {
			final int NG = MyMessagesActivity.defaultCode;
			android.widget.Toast.makeText(activity1, "删除失败", android.widget.Toast.LENGTH_SHORT).show();
			break;
		}
		default: {
			final int NG = MyMessagesActivity.defaultCode;
			android.widget.Toast.makeText(activity1, "删除失败", android.widget.Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
}
