package androidx.constraintlayout.core.state;

import app.log.AppLogger;
import app.net.ApiCallback;
import app.net.ErrorCallback;

/**
 * Callbacks of the post screen's requests that hold nothing but their kind: 21 logs a failed
 * request, 22 logs the comment list answer.
 */
public final class b_2 implements ApiCallback, ErrorCallback {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(int code, String message) {
        AppLogger.error("PostDetailActivity", "request failed: [" + code + "]" + message);
    }

    @Override
    public void onResponse(int code, String body) {
        AppLogger.debug("PostDetailActivity", "comments: " + body);
    }
}
