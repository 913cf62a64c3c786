package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import io.elmelix.mio.app.Mio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: Mio from the manifest, then MainActivity up to its verification answer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startEndsAtTheServerRefusal() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof Mio);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();

        assertEquals("校验未通过", activity.serverStatus.text.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("服务器拒绝了本应用的校验，无法继续使用", message.getText().toString());
    }

    @Test
    public void offlineShowsNotConnected() throws Exception {
        ConnectivityManager manager = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();

        assertEquals("未联网", activity.serverStatus.text.getText().toString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("初始化失败，请检查网络连接后重新打开应用", message.getText().toString());
    }
}
