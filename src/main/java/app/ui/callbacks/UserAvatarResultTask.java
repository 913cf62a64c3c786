package app.ui.callbacks;

import io.elmelix.mio.navigation.UserFragment;

/**
 * kind picks one fixed toast. Kind 0 refetches user info after the upload, whose answer shows the
 * new avatar; kind 2 reloads the avatar and refetches user info after the login refresh. Any kind
 * above 4 shows the generic edit-failed text.
 */
public final class UserAvatarResultTask implements Runnable {
    public final int kind;
    public final UserFragment fragment;

    public UserAvatarResultTask(UserFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                fragment.showToast("头像上传成功");
                fragment.fetchUserInfo();
                return;
            }
            case 1: {
                fragment.showToast("头像上传失败");
                return;
            }
            case 2: {
                fragment.showToast("登录状态已刷新");
                fragment.loadAvatar();
                fragment.fetchUserInfo();
                return;
            }
            case 3: {
                fragment.showToast("Token解析失败");
                return;
            }
            case 4: {
                fragment.showToast("刷新登录状态失败");
                return;
            }
            default: {
                fragment.showToast("修改失败");
                return;
            }
        }
    }
}
