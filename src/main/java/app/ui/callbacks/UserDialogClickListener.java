/*
 * Handles the two dialogs the profile screen opens: action 0 sends the chosen gender, and any
 * other action logs out. For gender, the tapped list index w is posted as the value and is also
 * passed to SettingsApplyTask. Logout removes the stored login name and password, flushes the
 * store, and opens LoginActivity in a fresh task that clears the previous one.
 */
package app.ui.callbacks;

import android.content.Intent;

import app.holder.BundleUtils;
import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.navigation.UserFragment;
import io.elmelix.mio.utils.DataManage;

import java.util.HashMap;

public final class UserDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public final UserFragment fragment;
    public UserDialogClickListener(UserFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(android.content.DialogInterface d, int w) {
        switch (action) {
            case 0:
                HashMap<String, Object> p = new HashMap<>();
                p.put("gender", w);
                fragment.postData(p, "性别更新成功", new SettingsApplyTask(fragment, w, 0));
                // Dismissing here closes the single-choice dialog as soon as an option is tapped,
                // since it has no confirm button.
                d.dismiss();
                return;
            default:
                UserFragment uf = fragment;
    com.bumptech.glide.c_2.ƈнŎśȿ();
    registry.Registry reg = BundleUtils.tokenStore;
    reg.remove(DataManage.Tag.LOGIN_NAME.getKey());
    reg.remove(DataManage.Tag.PASSWORD.getKey());
    // Flushing writes the removals before the login screen starts.
    reg.flush();
    Intent i = new Intent(uf.requireContext(), LoginActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    uf.startActivity(i);
        }
    }
}
