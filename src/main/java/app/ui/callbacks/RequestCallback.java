/*
 * Receives network results for two screens, with the kind and the request id fixed at
 * construction. Failures of kind 1 go to the forum posts fragment and any other kind to the
 * messages activity, and each is dropped once its id is no longer the target's current one.
 * Responses are always handled as forum posts. The JSON body is parsed, and the post list or a
 * failure task is posted back through the fragment's postIfAttached with the same id.
 */
package app.ui.callbacks;

import io.elmelix.mio.MyMessagesActivity;
import io.elmelix.mio.bean.ForumPost;
import io.elmelix.mio.navigation.ForumPostsFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.AppLogger;
import app.ui2.MyMessagesRefreshRunnable;
import app.net.ApiCallback;
import app.net.ErrorCallback;

public final class RequestCallback implements ApiCallback, ErrorCallback {
    public final int kind;
    public final Object target;
    public final long requestId;

    public RequestCallback(Object target, long j, int i) {
        this.kind = i;
        this.target = target;
        this.requestId = j;
    }

    @Override
    public void onFailure(int i, String str) {
        switch (this.kind) {
            // The default branch is written first but still matches only values other than 1.
            default: {
                MyMessagesActivity me = (MyMessagesActivity) this.target;
                final long j = this.requestId;
                if (j == me.requestSeq) {
                    AppLogger.error("MyMessagesActivity", "load list failed: " + str);
                    me.runOnUiThread(new MyMessagesRefreshRunnable(me, j, 0));
                    return;
                }
                return;
            }
            case 1: {
                ForumPostsFragment forumPostsFragment = (ForumPostsFragment) this.target;
                final long j = this.requestId;
                if (j == forumPostsFragment.requestId) {
                    AppLogger.error("ForumPostsFragment", "load posts failed: " + str);
                    forumPostsFragment.postIfAttached(new DispatchTask(1, forumPostsFragment), j);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onResponse(int i, String str) {
        ForumPostsFragment forumPostsFragment = (ForumPostsFragment) this.target;
        long j = this.requestId;
        if (j != forumPostsFragment.requestId) {
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            int code = json.getInt("code");
            // Both the HTTP status and the body's own code must be 200. For example, HTTP 200 with
            // code 401 counts as a failure and posts DispatchTask kind 1.
            if (i != 200 || code != 200) {
                forumPostsFragment.postIfAttached(new DispatchTask(1, forumPostsFragment), j);
                return;
            }
            JSONObject data = json.optJSONObject("data");
            // A missing data object or list yields an empty post list, which is still posted as a
            // success.
            JSONArray list = data != null ? data.optJSONArray("list") : null;
            List<ForumPost> posts = list != null ? ForumPost.fromJsonArray(list) : new ArrayList<>();
            forumPostsFragment.postIfAttached(new DispatchRunnable(1, forumPostsFragment, posts), j);
        } catch (Exception e) {
            AppLogger.errorWithThrowable("ForumPostsFragment", "parse posts failed: " + e.getMessage(), e);
            forumPostsFragment.postIfAttached(new DispatchTask(1, forumPostsFragment), j);
        }
    }
}
