/*
 * Drives the user agreement screen under Robolectric against a local account server. Each test
 * starts the server, then builds the activity through shown() and inspects the loaded text and the
 * agree and disagree buttons. The @After hook stops the server, so every test begins without one.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user agreement: fetched from the server, then accepted or refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAgreementActivityTest {

    @After
    public void stop() {
        AccountServer.stop();
    }

    /**
     * Builds the activity and returns only after AccountServer.settle sees the scroll view
     * visible, which both the loaded and the failed paths reach, so the assertions after it see a
     * finished fetch.
     */
    private static UserAgreementActivity shown() throws Exception {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        AccountServer.settle(() -> activity.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theAgreementIsShownAndAcceptingItReturnsOk() throws Exception {
        AccountServer.start();
        UserAgreementActivity activity = shown();
        assertTrue(((TextView) activity.findViewById(R.id.markdown_content)).getText().toString().contains("使用本应用即表示您同意遵守本协议"));
        View agree = activity.findViewById(R.id.btn_agree);
        assertTrue(agree.isEnabled());
        agree.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAgreementThatCannotBeLoadedCannotBeAccepted() throws Exception {
        AccountServer.start();
        // Stopping the HTTP listener with no delay right after start makes the agreement request
        // fail, which drives the screen to its load-error text with agree disabled.
        AccountServer.server.http.stop(0);
        UserAgreementActivity activity = shown();
        assertTrue(((TextView) activity.findViewById(R.id.markdown_content)).getText().toString().startsWith("用户协议加载失败"));
        assertFalse(activity.findViewById(R.id.btn_agree).isEnabled());
        activity.findViewById(R.id.btn_disagree).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
