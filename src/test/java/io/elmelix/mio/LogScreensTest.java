/*
 * Tests the crash log and run log screens. Before each test, the file-provider setup from
 * BackupScreensTest runs. The crash test writes a log through CrashHandler, waits for
 * CrashLogActivity to list it, then exports it as a multi-file send. The run log test writes
 * messages through AppLogger and waits until they have left its pending queue. It then opens
 * RunLogActivity, finds the message and exports it as a single send.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.log.AppLogger;
import app.log.CrashHandler;

/** Crash log and run log screens, started behind the integrity check. */
@RunWith(RobolectricTestRunner.class)
public class LogScreensTest {

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reuses BackupScreensTest's setup by calling it on a new instance of that class.
        new BackupScreensTest().forgetFileProviderRoots();
    }

    /**
     * Lays the list out at 1080x1920 so its rows exist, then reads a TextView by id from the
     * laid-out child at index row.
     */
    static String rowText(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void crashLogListsTheWrittenCrashAndSharesIt() throws Exception {
        // Writes the crash log directly, without throwing anything.
        CrashHandler.instance.writeCrashLog(new IllegalStateException("boom"));
        CrashLogActivity activity = Robolectric.buildActivity(CrashLogActivity.class).setup().get();
        BackupScreensTest.settle(() -> activity.adapter.getItemCount() > 0);

        assertEquals(1, activity.adapter.getItemCount());
        // The row's message begins with the exception's class and message, followed by " at ".
        assertTrue(rowText(activity.binding.recyclerView, 0, R.id.tvMessage).startsWith("java.lang.IllegalStateException: boom at "));
        assertEquals(View.VISIBLE, activity.binding.fabExport.getVisibility());
        activity.binding.fabExport.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, and the send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
    }

    @Test
    public void runLogShowsALoggedMessageAndExportsIt() throws Exception {
        // a message too long for its length field does not hide the records after it
        AppLogger.info("LogTest", "x".repeat(70000));
        // This readable message follows the oversized one and must still be shown by the run log
        // screen.
        AppLogger.info("LogTest", "运行日志消息");
        // messages that keep coming within 100 ms of each other are written while they come
        for (int i = 0; i < 4; i++) {
            // Each step moves the clock 50 ms, under the 100 ms gap named above, so the messages
            // keep arriving as a run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            AppLogger.info("LogTest", "tick");
        }
        // Waits until the readable message has left the pending queue, meaning it has been
        // written, before the screen reads the log.
        AccountServer.settle(() -> AppLogger.getInstance().pendingQueue.stream().noneMatch(p -> p.message.equals("运行日志消息")));
        RunLogActivity activity = Robolectric.buildActivity(RunLogActivity.class).setup().get();
        BackupScreensTest.settle(() -> activity.adapter.getItemCount() > 0);

        String all = "";
        // Joins every entry's message, so a failed assertion prints the whole log.
        for (Object e : activity.adapter.entries) {
            all += ((app.log.LogEntry) e).message + "\n";
        }
        assertTrue(all, all.contains("运行日志消息"));
        activity.binding.fabExport.performClick();
        // The export starts its activity asynchronously, so the test waits for one to be recorded
        // before unwrapping the send intent.
        BackupScreensTest.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }
}
