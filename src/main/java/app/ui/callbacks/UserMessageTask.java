/*
 * Shows a toast on the user screen whose text is the "msg" field of a JSON response. When that
 * field is absent, a fallback failure text is chosen by kind: 0 for the avatar upload, 1 for the
 * login refresh, and any other kind for an edit.
 */
package app.ui.callbacks;

import io.elmelix.mio.navigation.UserFragment;

import org.json.JSONObject;

public final class UserMessageTask implements Runnable {
    public final UserFragment fragment;
    public final int kind;
    public final JSONObject msg;

    /**
     * Arguments come as fragment, response, kind; the response must be non-null, or optString
     * throws when the task runs.
     */
    public UserMessageTask(UserFragment fragment, JSONObject response, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.msg = response;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                UserFragment fragment = this.fragment;
                fragment.showToast(msg.optString("msg", "头像上传失败"));
                return;
            }
            case 1: {
                UserFragment fragment = this.fragment;
                fragment.showToast(msg.optString("msg", "刷新登录状态失败"));
                return;
            }
            default: {
                UserFragment fragment = this.fragment;
                fragment.showToast(msg.optString("msg", "修改失败"));
                return;
            }
        }
    }
}
