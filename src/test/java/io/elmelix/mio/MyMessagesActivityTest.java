/*
 * Covers the message list of a logged-in user end to end. AccountServer is started in the test and
 * stopped in @After. The test logs in and seeds 60 messages before the activity is built, then
 * waits for paging to finish. It reaches the row buttons only after laying out the RecyclerView by
 * hand, then checks that opening a message marks it read and that deleting it removes it with a
 * toast.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.elmelix.mio.bean.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The logged-in user's messages: pages of 50, newest at the bottom, reading and deleting one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyMessagesActivityTest {

    @After
    public void stop() {
        AccountServer.stop();
    }

    /**
     * The list is measured and laid out by hand at a fixed 1080 by 2000 size, so rows are bound
     * and findViewHolderForAdapterPosition returns a holder rather than null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    @Test
    public void pagesLoadAndAMessageIsReadThenDeleted() throws Exception {
        AccountServer.start();
        AccountServer.logIn("mio", "secret1");
        // Sixty messages from the loop plus one the account already has gives the 61 rows awaited
        // below.
        for (int i = 1; i <= 60; i++) {
            AccountServer.server.addMessage(1, "系统通知", "通知 " + i, "内容 " + i);
        }
        MyMessagesActivity activity = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        // The first page of 50 fills the screen short of its end, so the list goes on to page 2.
        AccountServer.settle(() -> activity.adapter.messages.size() == 61 && !activity.loading);
        // 61 messages at 50 per page need 2 pages: 50 on the first and 11 on the second.
        assertEquals(2, activity.totalPages);
        // Index 0 holds the message added last, and index 60 holds the one the test did not add.
        assertEquals("通知 60", ((Message) activity.adapter.messages.get(0)).getTitle());
        assertEquals("欢迎加入", ((Message) activity.adapter.messages.get(60)).getTitle());

        RecyclerView list = activity.binding.recyclerView;
        // Scrolls to the top so that position 0 is among the rows that get bound.
        list.scrollToPosition(0);
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDetail).performClick();
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AccountServer.texts(detail).contains("内容 60"));
        // Opening the detail marks the message read on the server, and isRead changes only after
        // that reply, hence the wait.
        AccountServer.settle(() -> ((Message) activity.adapter.messages.get(0)).getIsRead() == 1);
        detail.dismiss();

        // Lays out again after the dialog closes so that row 0's holder is bound to current data.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for both signs of a finished delete: one row fewer and a toast.
        AccountServer.settle(() -> activity.adapter.messages.size() == 60 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Once the top message is gone, the next newest one moves up to index 0.
        assertEquals("通知 59", ((Message) activity.adapter.messages.get(0)).getTitle());
    }
}
