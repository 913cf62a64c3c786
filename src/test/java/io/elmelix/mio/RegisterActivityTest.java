/*
 * Drives RegisterActivity against AccountServer, which each test starts itself and @After stops.
 * The first test asks for a code, checks that the send button turns into a disabled countdown, and
 * sees a wrong code rejected. It then enters the code the server recorded for the address, waits
 * for the screen to finish, and confirms that the new account can log in by posting to the login
 * endpoint directly. The second test sends a code to an address already registered.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Registering with the code the server e-mails (the stand-in logs it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterActivityTest {

    @After
    public void stop() {
        AccountServer.stop();
    }

    @Test
    public void sendTheCodeThenRegister() throws Exception {
        AccountServer.start();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.editEmail.setText("new@example.com");
        activity.binding.btnSendCode.performClick();
        // The button's text only becomes a countdown once the server accepts the request, so this
        // waits for its suffix.
        AccountServer.settle(() -> activity.binding.btnSendCode.getText().toString().endsWith("秒后重新发送"));
        assertFalse(activity.binding.btnSendCode.isEnabled());

        activity.binding.editUsername.setText("newbie");
        activity.binding.editPassword.setText("secret1");
        activity.binding.editConfirmPassword.setText("secret1");
        activity.binding.editCode.setText("1234");
        activity.binding.btnRegister.performClick();
        // Checked with no waiting: "1234" fails the screen's own format check before anything is
        // sent.
        assertEquals("请输入8位数字验证码", activity.binding.textError.getText().toString());

        // codeSentTo returns the code the server issued for this address, so the form is filled
        // with a valid code.
        activity.binding.editCode.setText(AccountServer.codeSentTo("new@example.com"));
        activity.binding.btnRegister.performClick();
        // The screen finishes itself after a successful registration.
        AccountServer.settle(activity::isFinishing);
        JSONObject login = AccountServer.post("user-api/api/login.php",
                new JSONObject().put("loginName", "newbie").put("password", "secret1"), null);
        // A login answer with code 200 shows the account was really created with this password.
        assertEquals(200, login.getInt("code"));
    }

    @Test
    public void aCodeForATakenAddressShowsTheServersMessage() throws Exception {
        AccountServer.start();
        AccountServer.register("mio", "mio@example.com", "secret1");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.binding.editEmail.setText("mio@example.com");
        activity.binding.btnSendCode.performClick();
        AccountServer.settle(() -> "该邮箱已注册".equals(activity.binding.textError.getText().toString()));
        // A refused send leaves the button enabled, with no countdown started.
        assertTrue(activity.binding.btnSendCode.isEnabled());
    }
}
