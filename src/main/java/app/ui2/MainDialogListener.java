package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;

import io.elmelix.mio.LoginActivity;
import io.elmelix.mio.MainActivity;

/**
 * Buttons of the start screen's dialogs: kind 2 exits, kind 3 opens the login page in place of
 * the start screen.
 */
public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainDialogListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 3) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }
}
