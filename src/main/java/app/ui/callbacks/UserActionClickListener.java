/*
 * Routes clicks on the profile screen's controls to the behaviour picked by the action code fixed
 * at construction. Six branches open fragment.showEditDialog with a UserUpdateConsumer whose own
 * code selects the profile field. The others open a date picker, a gender or logout dialog, the
 * avatar picker or the messages screen. Code 2 posts the stored login name and password with the
 * app token, with AvatarPickerCallback codes 1 and 2 handling success and failure.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.api.Endpoints;
import app.log.HttpClient;
import app.holder.BundleUtils;
import http.HttpRequestBuilder;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.navigation.UserFragment;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

import java.util.Calendar;
import java.util.HashMap;

public final class UserActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 10 select specific controls; any other value, including negatives, falls to the
     * phone editor.
     */
    public final int action;
    public final UserFragment fragment;
    public UserActionClickListener(UserFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Calendar calendar = Calendar.getInstance();
                // The label shows "-" when no birthday is set, so that case and any unparseable
                // text leave the picker at today.
                String birthday = fragment.binding.tvBirthday.getText().toString();
                if (!"-".equals(birthday)) {
                    try {
                        String[] parts = birthday.split("-");
                        if (parts.length == 3) {
                            // Calendar months are zero-based, so "1990-05-20" sets year 1990,
                            // month index 4 and day 20; text that does not split into three parts
                            // leaves today.
                            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                                    Integer.parseInt(parts[2]));
                        }
                    } catch (Exception ignored) {
                        // unparseable date: the picker starts at today
                    }
                }
                // UserBirthdayListener receives the date the user picks.
                new DatePickerDialog(fragment.requireContext(), new UserBirthdayListener(fragment),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            case 1:
                // Consumer code 4 posts the text as the "website" field.
                fragment.showEditDialog("修改博客",
                        fragment.binding.tvBlog.getText().toString(),
                        InputType.TYPE_TEXT_VARIATION_URI,
                        new UserUpdateConsumer(fragment, 4));
                return;
            case 2:
                UserFragment uf = fragment;
                Registry store = BundleUtils.tokenStore;
                String un = store.getString(DataManage.Tag.LOGIN_NAME.getKey());
                String pw = store.getString(DataManage.Tag.PASSWORD.getKey());
                // Without both stored credentials, the user is sent to LoginActivity in a cleared
                // task, so back cannot return to this screen.
                if (TextUtils.isEmpty(un) || TextUtils.isEmpty(pw)) { uf.showToast("未保存登录凭证，请重新登录"); Intent i = new Intent(uf.requireContext(), LoginActivity.class); i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); uf.startActivity(i); return; }
                HashMap<String, Object> p = new HashMap<>(); p.put("loginName", un); p.put("password", pw);
                // The request URL carries the current app token as a query parameter, while the
                // credentials go in the params map.
                HttpRequestBuilder builder = HttpClient.getInstance().urlBuilder(Endpoints.urls()[3]);
                builder.addQueryParameter("app_token", BundleUtils.getToken());
                PluginManager request = uf.apiClient.newRequest(builder.build());
                request.setParams(p);
                request.onSuccess(new AvatarPickerCallback(uf, 1));
                request.onFailure(new AvatarPickerCallback(uf, 2));
                request.execute();
                return;
            case 3:
                fragment.avatarPicker.launch("image/*");
                return;
            case 4:
                fragment.startActivity(new Intent(fragment.requireContext(), MyMessagesActivity.class));
                return;
            case 5:
                // Confirming triggers UserDialogClickListener action 1, which falls to its logout
                // branch.
                new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle("退出登录")
                        .setMessage("确定要退出当前账号吗？")
                        .setPositiveButton("确定", new UserDialogClickListener(fragment, 1))
                        .setNegativeButton("取消", null).show();
                return;
            case 6:
                // Consumer code 2 is the nickname path, which rejects empty text before sending.
                fragment.showEditDialog("修改昵称",
                        fragment.binding.tvNicknameValue.getText().toString(),
                        InputType.TYPE_CLASS_TEXT,
                        new UserUpdateConsumer(fragment, 2));
                return;
            case 7:
                // The current gender index from viewModel.count is preselected; the tapped index
                // itself becomes the posted gender value.
                new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle("选择性别")
                        .setSingleChoiceItems(UserFragment.GENDER_OPTIONS, fragment.viewModel.count,
                        new UserDialogClickListener(fragment, 0)).setNegativeButton("取消", null).show();
                return;
            case 8:
                // Consumer code 1 posts the text as "bio".
                fragment.showEditDialog("修改个性签名", fragment.binding.tvSignature.getText().toString(), InputType.TYPE_CLASS_TEXT, new UserUpdateConsumer(fragment, 1));
                return;
            case 9:
                // Consumer code 3 posts the text as "qq".
                fragment.showEditDialog("修改QQ", fragment.binding.tvQq.getText().toString(), InputType.TYPE_CLASS_TEXT, new UserUpdateConsumer(fragment, 3));
                return;
            case 10:
                // Consumer code 0 posts the text as "wechat".
                fragment.showEditDialog("修改微信", fragment.binding.tvWechat.getText().toString(), InputType.TYPE_CLASS_TEXT, new UserUpdateConsumer(fragment, 0));
                return;
            default:
                // Code 5 reaches the consumer's default branch, which checks the phone number's
                // format before posting.
                fragment.showEditDialog("修改手机号",
                        fragment.binding.tvPhone.getText().toString(),
                        InputType.TYPE_CLASS_PHONE,
                        new UserUpdateConsumer(fragment, 5));
                return;
        }
    }
}
