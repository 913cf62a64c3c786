package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.holder.BundleUtils;
import app.ui2.MainActivityTask;
import io.elmelix.mio.app.Mio;
import io.elmelix.mio.utils.DataManage.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start: Mio from the manifest, then MainActivity up to its verification answer.
 * The steps after a passed check are driven after the refusal, under UngatedMio.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startEndsAtTheServerRefusal() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof Mio);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start-up work runs on worker threads, so the assertions wait until they have ended.
        StartApp.settle();

        // The server status line shows the refusal text.
        assertEquals("校验未通过", activity.serverStatus.text.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The refusal is also shown as a dialog that is still open.
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("服务器拒绝了本应用的校验，无法继续使用", message.getText().toString());
    }

    @Test
    public void offlineShowsNotConnected() throws Exception {
        ConnectivityManager manager = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // With no active network the app stops at its "not connected" status and the init-failure
        // dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();

        assertEquals("未联网", activity.serverStatus.text.getText().toString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("初始化失败，请检查网络连接后重新打开应用", message.getText().toString());
    }

    @Test
    @Config(application = UngatedMio.class)
    public void storedLoginIsSentAfterTheVersionCheck() throws Exception {
        AccountServer.start();
        try {
            AccountServer.logIn("mio", "secret1");
            // Without its user token only a new login leads to HomeActivity.
            com.bumptech.glide.c_2.ƈнŎśȿ();
            // The agreement is marked accepted, and the stored login has the right name but a
            // wrong password, to test the failure path first.
            BundleUtils.registry.put(Tag.AGREEMENT.key(), true);
            BundleUtils.tokenStore.put(Tag.LOGIN_NAME.key(), "mio");
            BundleUtils.tokenStore.put(Tag.PASSWORD.key(), "wrong1");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            StartApp.settle();

            // Runs the task directly on the test thread. With the wrong stored password, the user
            // status shows failure and a dialog appears.
            new MainActivityTask(activity, 11).run();
            AccountServer.settle(() -> "登录失败".equals(activity.userStatus.text.getText().toString()));
            assertTrue(AccountServer.texts(ShadowDialog.getLatestDialog()).contains("自动登录失败"));

            // With the correct password stored, the same step logs in and starts HomeActivity.
            BundleUtils.tokenStore.put(Tag.PASSWORD.key(), "secret1");
            new MainActivityTask(activity, 11).run();
            AccountServer.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs in finally so the server stops even when an assertion fails.
            AccountServer.stop();
        }
    }

    @Test
    @Config(application = UngatedMio.class)
    public void nonForcedUpdateGoesOnAfterOpeningTheDownload() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        // The task shows its update dialog for this download address.
        activity.statusMessage = "https://example.com/mio.apk";
        new MainActivityTask(activity, 10).run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The latest start comes first: the next step, after the download.
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second one taken is the view intent that opens the download.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
