/*
 * Handles a button in a ConfigEditActivity dialog: action 0 saves the config, and any other action
 * finishes the activity without saving. The which argument is ignored, so the action code decides
 * the result, not the button's position.
 */
package app.ui2;

import android.content.DialogInterface;

import io.elmelix.mio.ConfigEditActivity;

/**
 * ConfigEditActivity 中对话框按钮点击事件统一处理
 */
public final class ConfigEditDialogListener implements DialogInterface.OnClickListener {

    public final ConfigEditActivity activity;
    public final int action;

    public ConfigEditDialogListener(ConfigEditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                activity.saveConfig();
                break;

            default:
                activity.finish();
                break;
        }
    }
}
