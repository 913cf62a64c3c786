/*
 * Handles the create-section server reply on the UI thread by parsing the body as JSON. The
 * request counts as done only when both the HTTP code and the JSON code field equal 200; then the
 * task shows a fixed toast and closes the activity. Any other pair, such as HTTP 200 with code
 * 403, re-enables the submit button and shows the msg field or a fixed fallback.
 */
package app.ui2;

import android.widget.Toast;

import io.elmelix.mio.CreateForumSectionActivity;
import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;

import org.json.JSONObject;

public final class CreateForumResultTask implements Runnable {

    public final CreateForumSectionActivity activity;

    public final String response;

    public final int httpCode;

    public final ActivityCreateForumSectionBinding binding;

    public CreateForumResultTask(CreateForumSectionActivity activity, String response, int code, ActivityCreateForumSectionBinding binding) {
        this.activity = activity;
        this.response = response;
        this.httpCode = code;
        this.binding = binding;
    }

    @Override
    public final void run() {
        String body = this.response;
        ActivityCreateForumSectionBinding b = this.binding;
        int i = CreateForumSectionActivity.NONE;
        CreateForumSectionActivity act = this.activity;
        // A body that is not JSON or lacks an integer code lands in the catch, which also
        // re-enables the button so the user can submit again.
        try {
            JSONObject obj = new JSONObject(body);
            int apiCode = obj.getInt("code");
            if (httpCode == 200 && apiCode == 200) {
                Toast.makeText(act, "\u677f\u5757\u521b\u5efa\u6210\u529f\uff0c\u7b49\u5f85\u7ba1\u7406\u5458\u5ba1\u6838", Toast.LENGTH_SHORT).show();
                act.finish();
            } else {
                String errMsg = obj.optString("msg", "\u521b\u5efa\u5931\u8d25");
                b.btnSubmit.setEnabled(true);
                Toast.makeText(act, errMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            b.btnSubmit.setEnabled(true);
            Toast.makeText(act, "\u89e3\u6790\u54cd\u5e94\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }
}
