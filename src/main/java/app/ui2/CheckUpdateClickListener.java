/*
 * Click handler for the update-check screen, where type chooses the action. Type 0 finishes the
 * activity. Any other value opens the activity's updateUrl through an ACTION_VIEW intent, letting
 * the system pick the app that handles the URI.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.elmelix.mio.CheckUpdateActivity;

public final class CheckUpdateClickListener implements View.OnClickListener {
    public final int type;
    public final CheckUpdateActivity activity;

    public CheckUpdateClickListener(CheckUpdateActivity checkUpdateActivity, int type) {
        this.type = type;
        this.activity = checkUpdateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckUpdateActivity checkUpdateActivity = this.activity;
        switch (this.type) {
            case 0:
                int flag = CheckUpdateActivity.defaultFlag;
                checkUpdateActivity.finish();
                return;
            default:
                String url = checkUpdateActivity.updateUrl;
                // A null or empty updateUrl makes the click do nothing, so no intent with a blank
                // URI is started.
                if (url != null && !url.isEmpty()) {
                    // The field is read again here rather than the local copy, so the URI comes
                    // from updateUrl as it stands at this moment.
                    checkUpdateActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(checkUpdateActivity.updateUrl)));
                    return;
                }
                return;
        }
    }
}
