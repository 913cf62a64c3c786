package androidx.constraintlayout.core.state;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.log.AppLogger;
import app.net.ApiCallback;
import app.net.ErrorCallback;

/**
 * Listener the app's own code hands out; kind tells the callers apart: 21 logs a
 * failed request of the post screen, 22 logs its comment list answer; 25 (the floating settings
 * panel's card) and 26 (the toolbox card) keep the card's content clear of the system bars and
 * the display cutout.
 */
public final class RequestLogAndInsetsListener implements ApiCallback, ErrorCallback, OnApplyWindowInsetsListener {
    public final int kind;

    public RequestLogAndInsetsListener(int kind) {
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

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
