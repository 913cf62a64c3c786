/*
 * Click handler for the backup screen, where type chooses the action. Type 0 finishes the
 * activity. Any other value opens a single-choice dialog offering to export only non-sensitive
 * data or all data including sensitive information. The export button hands off to a
 * DialogClickListener built with code 2 and the activity.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.callbacks.DialogClickListener;
import io.elmelix.mio.BackupActivity;

public final class BackupClickListener implements View.OnClickListener {
    public final int type;
    public final BackupActivity activity;

    public BackupClickListener(BackupActivity backupActivity, int type) {
        this.type = type;
        this.activity = backupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.type) {
            case 0: {
                int flag = BackupActivity.defaultFlag;
                activity.finish();
                return;
            }
            default: {
                int flag = BackupActivity.defaultFlag;
                // The first choice is preselected and no choice listener is set, so tapping an
                // item only moves the selection. Only the export button's DialogClickListener acts
                // on the dialog.
                new MaterialAlertDialogBuilder(activity).setTitle("导出备份").setSingleChoiceItems(new String[]{"仅导出非敏感数据", "导出全部数据（含敏感信息）"}, 0, null).setPositiveButton("导出", new DialogClickListener(2, activity)).setNegativeButton("取消", null).show();
                return;
            }
        }
    }
}
