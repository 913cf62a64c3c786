package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import io.elmelix.mio.MainActivity;

/**
 * Update dialog buttons: kind 0 opens the download link (statusMessage), then lets onResume show
 * a forced update again or goes on after a non-forced one; kind 1 skips the update and goes on.
 * Going on passes through the auto-login, as the start does without an update.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public UpdateDialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        if (kind == 0) {
            activity.updateDialogShown = false;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.statusMessage)));
            if (activity.forceUpdate) {
                return;
            }
        }
        activity.autoLogin();
    }
}
