/*
 * Receives network results for CreatePostActivity and hands the UI work to the main thread through
 * runOnUiThread. A failure in any mode passes its message to the activity through DispatchRunnable
 * code 19. In mode 1, a response is parsed as JSON to pick up a section's name and refresh the
 * activity. Every other mode passes the raw body and HTTP status to CreatePostResponseTask.
 */
package app.ui2;

import android.app.Activity;

import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.ui.callbacks.DispatchRunnable;
import app.ui.callbacks.DispatchTask;

import io.elmelix.mio.CreatePostActivity;

import org.json.JSONObject;

public final class CreatePostCallback implements ErrorCallback, ApiCallback {
    public final int mode;
    public final CreatePostActivity activity;

    public CreatePostCallback(CreatePostActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String str) {
        Activity activity = this.activity;
        activity.runOnUiThread(new DispatchRunnable(19, activity, str));
    }

    @Override
    public void onResponse(int i, String str) {
        CreatePostActivity activity = this.activity;
        switch (mode) {
            case 1:
                {
                    try {
                        JSONObject json = new JSONObject(str);
                        // Both the HTTP status and the code field inside the body must be 200. For
                        // example, a 200 response whose body has code 500 is dropped without any
                        // UI change.
                        if (i == 200 && json.getInt("code") == 200) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                String name = data.optString("name", "");
                                // A missing name falls back to "". A missing or empty name
                                // therefore leaves sectionName unchanged and schedules no refresh.
                                if (!name.isEmpty()) {
                                    activity.sectionName = name;
                                    activity.runOnUiThread(new DispatchTask(15, activity));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON, or a code field that is missing or not an integer, ends
                        // here and is only logged; nothing reaches the UI.
                        okio.a_2.ぷlтăΉ(e, new StringBuilder("resolve section name failed: "), "CreatePostActivity");
                    }
                    return;
                }
            default:
                activity.runOnUiThread(new androidx.activity.CreatePostResponseTask(activity, str, i, 4));
                return;
        }
    }
}
