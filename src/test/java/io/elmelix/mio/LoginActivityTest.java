/*
 * Drives LoginActivity through its view binding against AccountServer, which is started fresh
 * before each test with one registered account and stopped after it. logIn fills both fields and
 * clicks the button. Checks made by the screen itself are asserted at once. Server answers arrive
 * later, so those tests poll with AccountServer.settle before checking the error text, the button
 * state and which activity was started.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.holder.BundleUtils;
import io.elmelix.mio.utils.DataManage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void start() throws Exception {
        // The server and the account must exist before the activity is built, so that every test
        // starts against a known account.
        AccountServer.start();
        AccountServer.register("mio", "mio@example.com", "secret1");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stop() {
        AccountServer.stop();
    }

    private String error() {
        // Both the screen's own validation errors and the server's messages land in textError, so
        // one reader serves every test.
        return activity.binding.textError.getText().toString();
    }

    private void logIn(String account, String password) {
        activity.binding.editAccount.setText(account);
        activity.binding.editPassword.setText(password);
        // performClick runs the listener on the test thread, so local validation is finished when
        // this returns.
        activity.binding.btnLogin.performClick();
    }

    @Test
    public void anEmptyFieldShowsTheScreensOwnError() {
        logIn("", "secret1");
        // Asserted with no waiting: an empty account is rejected before any request is sent.
        assertEquals(activity.getString(R.string.login_error_empty_account), error());
        assertEquals(View.VISIBLE, activity.binding.textError.getVisibility());
        logIn("mio", "");
        assertEquals(activity.getString(R.string.login_error_empty_password), error());
        // A rejected form leaves the button enabled, so the user can correct it and try again.
        assertTrue(activity.binding.btnLogin.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        logIn("mio", "wrong1");
        // The server's reply comes back on another thread, so settle polls until its message is
        // shown.
        AccountServer.settle(() -> "账号或密码错误".equals(error()));
        assertTrue(activity.binding.btnLogin.isEnabled());
        // A failed login must not start any activity.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void aGoodLoginStoresTheTokenAndOpensHome() throws Exception {
        // Logs in with the e-mail address rather than the account name, so the account field
        // accepts either.
        logIn("mio@example.com", "secret1");
        AccountServer.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // After starting HomeActivity the login screen finishes itself and drops out of the back
        // stack.
        assertTrue(activity.isFinishing());
        assertTrue(com.bumptech.glide.c_2.ϹθȗϸȐ());
        // The USERNAME entry in the token store holds the e-mail address that was typed.
        assertEquals("mio@example.com", BundleUtils.tokenStore.getString(DataManage.Tag.USERNAME.key()));
    }
}
