/*
 * Takes text entered in a profile edit dialog and posts it as one field chosen by action: 0
 * wechat, 1 bio, 2 nickname, 3 qq, 4 website, anything else phone. Most branches go through
 * fragment.postData with a success message and a UserProfileUpdater holding the value and a field
 * code. Nickname instead builds its own request with an Authorization header. It wraps a
 * UiEventDispatcher around the updater for success and an AvatarPickerCallback for failure, each
 * inside a CallbackAdapter.
 */
package app.ui.callbacks;

import app.api.Endpoints;
import api.ApiClientProvider;
import app.log.HttpClient;
import io.elmelix.mio.navigation.UserFragment;

import java.util.HashMap;
import java.util.function.Consumer;

public final class UserUpdateConsumer implements Consumer<String> {
    public final int action;
    public final UserFragment fragment;
    public UserUpdateConsumer(UserFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void accept(String val) {
        switch (action) {
            // No validation happens here, so an empty string is posted as is; the same holds for
            // bio, qq and website.
            case 0:
                HashMap<String, Object> p0 = new HashMap<>();
                p0.put("wechat", val);
                fragment.postData(p0, "微信更新成功", new UserProfileUpdater(fragment, val, 2));
                return;
            case 1:
                HashMap<String, Object> p1 = new HashMap<>();
                p1.put("bio", val);
                fragment.postData(p1, "签名更新成功", new UserProfileUpdater(fragment, val, 7));
                return;
            case 2:
                UserFragment f = fragment;
                // An empty nickname only shows a toast and sends no request; the updater gets
                // field code 1 and the error callback code 4.
                if (!val.isEmpty()) { HashMap<String, Object> p = new HashMap<>(); p.put("nickname", val); UserProfileUpdater u = new UserProfileUpdater(f, val, 1); UiEventDispatcher ioDispatch = new UiEventDispatcher(0, f, u); AvatarPickerCallback errCb = new AvatarPickerCallback(f, 4);
                // The URL is resolved from the seventh Endpoints entry and sent through the shared
                // ApiClientProvider client rather than the fragment's apiClient.
                PluginManager request = ApiClientProvider.getClient().newRequest(HttpClient.resolveUrl(Endpoints.urls()[6]));
                request.addHeader("Authorization", com.bumptech.glide.c_2.authorizationHeader());
                request.setParams(p);
                // Adapter codes 15 and 16 select the success and failure handling inside
                // CallbackAdapter.
                request.onSuccess(new CallbackAdapter(15, ioDispatch));
                request.onFailure(new CallbackAdapter(16, errCb));
                request.execute(); } else fragment.showToast("昵称不能为空");
                return;
            case 3:
                HashMap<String, Object> p2 = new HashMap<>();
                p2.put("qq", val);
                fragment.postData(p2, "QQ更新成功", new UserProfileUpdater(fragment, val, 8));
                return;
            case 4:
                HashMap<String, Object> p3 = new HashMap<>();
                p3.put("website", val);
                fragment.postData(p3, "博客更新成功", new UserProfileUpdater(fragment, val, 4));
                return;
            default:
                UserFragment uf = fragment;
                // An empty value skips the check and is posted; otherwise it must be 11 digits
                // with 1 then 3–9 first, so "13812345678" passes and "12812345678" fails on its
                // second digit.
                if (!val.isEmpty() && !val.matches("^1[3-9]\\d{9}$")) { uf.showToast("手机号格式不正确"); return; }
                HashMap<String, Object> m = new HashMap<>(); m.put("phone", val); uf.postData(m, "手机号更新成功", new UserProfileUpdater(uf, val, 6));
                return;
        }
    }
}
