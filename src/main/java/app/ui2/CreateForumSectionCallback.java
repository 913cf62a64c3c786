/*
 * Moves the network callbacks of the create-section request onto the UI thread: a response goes to
 * CreateForumResultTask together with its HTTP code, and a failure message goes to a TaskRunnable
 * of kind 7.
 */
package app.ui2;

import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.ui.callbacks.TaskRunnable;

import io.elmelix.mio.CreateForumSectionActivity;
import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;

public final class CreateForumSectionCallback implements ApiCallback, ErrorCallback {

    public final CreateForumSectionActivity activity;

    public final ActivityCreateForumSectionBinding binding;

    public CreateForumSectionCallback(CreateForumSectionActivity activity, ActivityCreateForumSectionBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onFailure(int code, String message) {
        int i = CreateForumSectionActivity.NONE;
        // The failure code is not passed on; only the message reaches the UI task.
        this.activity.runOnUiThread(new TaskRunnable(7, message, this.activity, this.binding));
    }

    @Override
    public void onResponse(int code, String responseBody) {
        int i = CreateForumSectionActivity.NONE;
        this.activity.runOnUiThread(new CreateForumResultTask(this.activity, responseBody, code, this.binding));
    }
}
