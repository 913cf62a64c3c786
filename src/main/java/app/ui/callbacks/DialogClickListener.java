package app.ui.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.holder.BundleUtils;
import io.elmelix.mio.PermissionActivity;
import io.elmelix.mio.navigation.HomeFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.BackgroundTask;
import registry.Registry;

/**
 * Button listener of the confirm dialogs; kind tells them apart: 0 opens the permission screen,
 * 1 records a single choice, 2 starts the backup export,
 * 3 clears all data and restarts the app, 4 closes the password reset screen.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The home screen's "服务启动失败" dialog: its button opens the permission screen.
                HomeFragment fragment = (HomeFragment) target;
                fragment.startActivity(new Intent(fragment.requireContext(), PermissionActivity.class));
                return;
            }
            case 1: {
                // The mode dialog's single choice: the tapped row is kept for its confirm button.
                ((int[]) target)[0] = which;
                return;
            }
            case 2: {
                // The export dialog's choice: item 0 leaves the sensitive keys out, item 1 writes all.
                ListView list = ((AlertDialog) dialog).getListView();
                boolean skipSensitive = list.getCheckedItemPosition() != 1;
                new Thread(new BackgroundTask(target, BundleUtils.registry, skipSensitive, 1)).start();
                return;
            }
            case 3: {
                Activity activity = (Activity) target;
                // Every setting, the login token among them, leaves the registry first.
                Registry registry = BundleUtils.registry;
                if (registry != null) {
                    for (Object key : registry.listKeys()) {
                        registry.remove((String) key);
                    }
                    registry.flush();
                }
                deleteContents(activity.getFilesDir());
                deleteContents(activity.getCacheDir());
                // The restart the dialog announces: the launcher screen in a new task, then this
                // process ends.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 4: {
                // The password was reset: closing the dialog leaves the screen, back to the login.
                ((Activity) target).finish();
                return;
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
