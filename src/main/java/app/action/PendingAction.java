package app.action;

import app.log.AppLogger;
import app.net.ApiCallback;
import app.ui.callbacks.DispatchRunnable;
import app.ui2.MyMessagesRefreshRunnable;
import app.ui2.MyMessagesUpdateRunnable;
import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.bean.Message;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The answer of a request that knows which request and page it was: kind 2 is a page of
 * MyMessagesActivity's list. Only the newest request's answer reaches the screen; page 1 replaces
 * the list, later pages are added to it.
 */
public final class PendingAction implements ApiCallback {
    public final Object target;
    public final long requestId;
    public final int page;
    public final int kind;

    public PendingAction(Object target, long requestId, int page, int kind) {
        this.target = target;
        this.requestId = requestId;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onResponse(int code, String body) {
        MyMessagesActivity activity = (MyMessagesActivity) target;
        if (requestId != activity.requestSeq) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (code == 200 && json.getInt("code") == 200) {
                JSONObject data = json.optJSONObject("data");
                JSONArray list = data != null ? data.optJSONArray("list") : null;
                List<Message> messages = Message.fromJsonArray(list != null ? list : new JSONArray());
                int totalPages = data != null ? data.optInt("total_pages", page) : page;
                activity.runOnUiThread(new MyMessagesUpdateRunnable(activity, requestId, page == 1 ? 1 : 0, messages, totalPages));
            } else {
                activity.runOnUiThread(new DispatchRunnable(26, activity, json.optString("msg", "加载失败")));
                activity.runOnUiThread(new MyMessagesRefreshRunnable(activity, requestId, 1));
            }
        } catch (Exception e) {
            AppLogger.error("MyMessagesActivity", "parse list failed: " + e.getMessage());
            activity.runOnUiThread(new MyMessagesRefreshRunnable(activity, requestId, 2));
        }
    }
}
