/*
 * Runnable with two roles chosen by type. Type 0 hides the loading layout. Any other value reads
 * the profile for the activity's packageName from configStore and posts an ActivityUiTask2
 * carrying it to the UI thread. In that second role only the lookup result is moved onto the UI
 * thread, so the lookup itself can run on another thread.
 */
package app.ui2;

import android.view.View;

import app.action.Profile;
import io.elmelix.mio.VisualEditorActivity;

public final class VisualEditorLoadRunnable implements Runnable {
    public final int type;
    public final VisualEditorActivity activity;

    public VisualEditorLoadRunnable(VisualEditorActivity visualEditorActivity, int type) {
        this.type = type;
        this.activity = visualEditorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VisualEditorActivity visualEditorActivity = this.activity;
        switch (this.type) {
            case 0:
                // This branch touches a view, so it must run on the UI thread.
                visualEditorActivity.binding.loadingLayout.setVisibility(View.GONE);
                return;
            default:
                Profile profile = visualEditorActivity.configStore.getProfile(visualEditorActivity.packageName);
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise.
                visualEditorActivity.runOnUiThread(new ActivityUiTask2(visualEditorActivity, profile, 0));
                return;
        }
    }
}
