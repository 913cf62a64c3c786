package com.google.android.material.sidesheet;

import app.net.ErrorCallback;
import app.ui2.ForgotPasswordResultRunnable;
import io.elmelix.mio.ForgotPasswordActivity;

/**
 * Network failure of the password reset request: the entered code and the HTTP status or -1 go to
 * the network-error dialog on the UI thread.
 */
public final class ForgotPasswordErrorCallback implements ErrorCallback {
    public final int code;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordErrorCallback(int code, ForgotPasswordActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, String message) {
        activity.runOnUiThread(new ForgotPasswordResultRunnable(activity, code, message, status));
    }
}
