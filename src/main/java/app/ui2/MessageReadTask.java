/*
 * Runnable that applies a message update to the messages list after checking the row still holds
 * the same message. Kind 0 marks it read and refreshes the row; any other kind removes it from the
 * adapter and then shows a deleted toast.
 */
package app.ui2;

import app.ui3.MessageAdapter;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.bean.Message;

import java.util.ArrayList;

public final class MessageReadTask implements Runnable {
public final int kind;
public final MyMessagesActivity activity;
public final int position;
public final Message message;
	public MessageReadTask(MyMessagesActivity activity, int position, Message message, int i0) {
		this.kind = i0;
		this.activity = activity;
		this.position = position;
		this.message = message;
	}

@Override
public final void run() {
    MyMessagesActivity activity1 = this.activity;
    int i0 = this.kind;
    switch (i0) {
        case 0: {
            // Does nothing once the binding is gone.
            if (activity1.binding == null) break;
            int position1 = this.position;
            Message msg = activity1.getMessageAt(position1);
            // Comparing ids keeps a stale position, shifted by earlier removals, from marking a
            // different message.
            if (msg != null && msg.getId() == message.getId()) {
                msg.setIsRead(1);
                activity1.adapter.notifyItemChanged(position1);
            }
            break;
        }
        default: {
            if (activity1.binding == null) break;
            int position2 = this.position;
            Message msg2 = activity1.getMessageAt(position2);
            if (msg2 != null && msg2.getId() == message.getId()) {
                MessageAdapter adapter = activity1.adapter;
                // Bounds are re-checked against the adapter's own list, e.g. position 5 with a
                // 5-element list is skipped.
                if (position2 >= 0) {
                    ArrayList list = adapter.messages;
                    if (position2 < list.size()) {
                        list.remove(position2);
                        adapter.notifyItemRemoved(position2);
                    }
                }
            }
            // The toast is shown even when the row no longer matched and nothing was removed.
            android.widget.Toast.makeText(activity1, "已删除", android.widget.Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
}
