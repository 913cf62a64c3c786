/*
 * Handles the replies to both forgot-password requests. onFailure posts
 * ForgotPasswordFailureRunnable with the request id and error in every mode. onResponse reads
 * "code" and "msg" from the body. Mode 0 forwards them with the HTTP status unjudged, and any
 * other mode decides success itself.
 */
package app.ui2;

import io.elmelix.mio.ForgotPasswordActivity;

import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.ui.callbacks.DispatchRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotPasswordResponseCallback implements ApiCallback, ErrorCallback {
    public final int mode;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordResponseCallback(ForgotPasswordActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestId, String error) {
        activity.runOnUiThread(new ForgotPasswordFailureRunnable(activity, requestId, error));
    }

    @Override
    public void onResponse(int statusCode, String body) {
        switch (mode){
            case 0->{
                try {
                    // If "code" or "msg" is missing or has the wrong type, JSONException leads to
                    // ForgotPasswordErrorRunnable, tagged 0 here and 1 in the other branch.
                    JSONObject json = new JSONObject(body.trim());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    activity.runOnUiThread(new ForgotPasswordResultRunnable(activity,code,statusCode,msg));
                } catch (JSONException e) {
                    activity.runOnUiThread(new ForgotPasswordErrorRunnable(activity,e,0));
                }
            }
            default -> {
                try {
                    JSONObject json = new JSONObject(body.trim());
                    int code = json.getInt("code");
                    String msg = json.getString("msg");
                    // Both checks must pass. For example, HTTP 200 with body code 400 goes to the
                    // failure runnable with that msg and code.
                    if (statusCode == 200 && code == 200) {
                        activity.runOnUiThread(new DispatchRunnable(22,activity,msg));
                    } else {
                        activity.runOnUiThread(new ForgotPasswordFailureRunnable(activity, msg,code));
                    }
                } catch (JSONException e) {
                    activity.runOnUiThread(new ForgotPasswordErrorRunnable(activity,e,1));
                }
            }
        }
    }
}
