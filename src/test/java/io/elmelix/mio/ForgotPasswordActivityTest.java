/*
 * Drives ForgotPasswordActivity against AccountServer, a helper server that tests start themselves
 * and that @After stops. Tests fill the form fields by view id, click the submit buttons and wait
 * with dialogShowing for the dialog that reports the result. The main path registers an account,
 * asks for a code, reads the code the server recorded for that account and sets a new password. It
 * then proves the reset by logging in with a direct POST. The last test never starts the server,
 * because its input is rejected on the form.
 */
package io.elmelix.mio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Resetting a forgotten password with the code the server sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordActivityTest {

    @After
    public void stop() {
        AccountServer.stop();
    }

    /**
     * Waits through AccountServer.settle until the latest dialog is showing and its texts contain
     * the given text. It then returns that dialog cast to AlertDialog, so a dialog of any other
     * type would fail the cast.
     */
    static AlertDialog dialogShowing(String text) throws Exception {
        AccountServer.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AccountServer.texts(ShadowDialog.getLatestDialog()).contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void getACodeAndSetANewPassword() throws Exception {
        AccountServer.start();
        // The account starts with the password "secret1", which the reset must replace.
        AccountServer.register("mio", "mio@example.com", "secret1");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etAccountOrEmail)).setText("mio");
        activity.findViewById(R.id.btnGetCode).performClick();
        // The dialog confirming that the code was sent is closed, so it does not stay over the
        // form while the reset is submitted.
        dialogShowing("发送成功").dismiss();

        ((TextView) activity.findViewById(R.id.etCode)).setText(AccountServer.codeSentTo("mio"));
        ((TextView) activity.findViewById(R.id.etNewPass)).setText("newpass1");
        ((TextView) activity.findViewById(R.id.etReEnterPass)).setText("newpass1");
        // Submits the code together with the two matching new passwords.
        activity.findViewById(R.id.btnForgotPass).performClick();
        AlertDialog done = dialogShowing("找回成功");
        assertTrue(AccountServer.texts(done).contains("密码已重置"));
        // The negative button closes the result dialog; idling runs the posted work that finishes
        // the activity.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A login with the new password must return code 200, which shows the reset reached the
        // server.
        JSONObject login = AccountServer.post("user-api/api/login.php",
                new JSONObject().put("loginName", "mio").put("password", "newpass1"), null);
        assertEquals(200, login.getInt("code"));
    }

    @Test
    public void aWrongCodeShowsTheServersReason() throws Exception {
        AccountServer.start();
        AccountServer.register("mio", "mio@example.com", "secret1");
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etAccountOrEmail)).setText("mio");
        ((TextView) activity.findViewById(R.id.etCode)).setText("12345678");
        ((TextView) activity.findViewById(R.id.etNewPass)).setText("newpass1");
        ((TextView) activity.findViewById(R.id.etReEnterPass)).setText("newpass1");
        // "12345678" has the eight digits the form asks for, so it passes the local check and is
        // sent to the server, which rejects it and gives its reason in the failure dialog.
        activity.findViewById(R.id.btnForgotPass).performClick();
        assertTrue(AccountServer.texts(dialogShowing("找回失败")).contains("验证码错误"));
    }

    @Test
    public void aCodeThatIsNotANumberIsMarkedOnItsField() {
        // No server is started, because a code of letters is marked with an error on its own field
        // before any request is made.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.etCode);
        code.setText("abc");
        activity.findViewById(R.id.btnForgotPass).performClick();
        assertEquals("请输入8位数字验证码", String.valueOf(code.getError()));
    }
}
