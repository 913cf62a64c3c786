package androidx.activity;

import android.widget.Toast;

import io.elmelix.mio.CreatePostActivity;

import org.json.JSONObject;

/**
 * UI-thread step of a request answer, holding the screen, the body, the HTTP status and its kind:
 * 4 is the create-post answer, which closes the screen on success and shows the reason otherwise.
 */
public final class CreatePostResponseTask implements Runnable {
    public final Object target;
    public final String body;
    public final int code;
    public final int kind;

    public CreatePostResponseTask(Object target, String body, int code, int kind) {
        this.target = target;
        this.body = body;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                CreatePostActivity activity = (CreatePostActivity) target;
                activity.setSubmitting(false);
                try {
                    JSONObject json = new JSONObject(body);
                    if (code == 200 && json.getInt("code") == 200) {
                        Toast.makeText(activity, json.optString("msg", "发布成功"), Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, json.optString("msg", "发布失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
