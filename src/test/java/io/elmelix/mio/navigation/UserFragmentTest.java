package io.elmelix.mio.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.holder.BundleUtils;
import app.ui.callbacks.AvatarPickerCallback;
import io.elmelix.mio.AccountServer;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.utils.DataManage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab of a logged-in user: the profile from the server, its edits, avatar and log out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserFragmentTest {
    private AppCompatActivity host;
    private UserFragment fragment;
    private String token;

    @Before
    public void start() throws Exception {
        AccountServer.start();
        token = AccountServer.logIn("mio", "secret1");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AccountServer.settle(() -> "mio".equals(fragment.binding.tvAccount.getText().toString()));
    }

    @After
    public void stop() {
        AccountServer.stop();
    }

    private JSONObject profile() throws Exception {
        return AccountServer.post("user-api/api/user-info.php", new JSONObject(), "Bearer " + token).getJSONObject("data");
    }

    /** Types text into the edit dialog the button opens and presses OK. */
    private void edit(int button, String text) {
        fragment.binding.getRoot().findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editInput)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileFieldsAreEditedOnTheServer() throws Exception {
        edit(R.id.btnEditNickname, "小澪");
        AccountServer.settle(() -> "小澪".equals(fragment.binding.tvNickname.getText().toString()));
        assertEquals("昵称更新成功", ShadowToast.getTextOfLatestToast());

        fragment.binding.btnEditGender.performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        AccountServer.settle(() -> "女".equals(fragment.binding.tvGender.getText().toString()));

        fragment.binding.btnEditBirthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, 0, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountServer.settle(() -> "2000-01-07".equals(fragment.binding.tvBirthday.getText().toString()));

        JSONObject saved = profile();
        assertEquals("小澪", saved.getString("nickname"));
        assertEquals(2, saved.getInt("gender"));
        assertEquals("2000-01-07", saved.getString("birthday"));
    }

    @Test
    public void aBadPhoneNumberIsNotSent() throws Exception {
        edit(R.id.btnEditPhone, "12345");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", profile().getString("phone"));
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        File picture = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = FileProvider.getUriForFile(host, "io.elmelix.mio.fileprovider", picture);
        shadowOf(host.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        new AvatarPickerCallback(fragment, 0).onActivityResult(uri);
        AccountServer.settle(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile().getString("avatar_url").isEmpty());
        AccountServer.settle(() -> fragment.binding.ivAvatar.getDrawable() != null);
    }

    @Test
    public void theMessagesCardIsShownAndOpensMyMessages() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.binding.btnMessages.getHeight() > 0);
        fragment.binding.btnMessages.performClick();
        assertEquals(MyMessagesActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshTheLoginThenLogOut() throws Exception {
        BundleUtils.tokenStore.put(DataManage.Tag.LOGIN_NAME.key(), "mio");
        BundleUtils.tokenStore.put(DataManage.Tag.PASSWORD.key(), "secret1");
        fragment.binding.btnRefreshLogin.performClick();
        AccountServer.settle(() -> "登录状态已刷新".equals(ShadowToast.getTextOfLatestToast()));

        fragment.binding.btnLogout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(com.bumptech.glide.c_2.ϹθȗϸȐ());
        assertEquals("", BundleUtils.tokenStore.getString(DataManage.Tag.PASSWORD.key()));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
