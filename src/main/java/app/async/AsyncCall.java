package app.async;

import app.net.ApiCallback;
import app.net.ErrorCallback;
import app.ui.callbacks.PluginManager;

/** A prepared request whose listeners are set before start() sends it. */
public final class AsyncCall {

    public final PluginManager request;

    public AsyncCall(PluginManager request) {
        this.request = request;
    }

    public void onSuccess(ApiCallback callback) { request.setResultListener(callback); }
    public void onError(ErrorCallback callback) { request.setCallback(callback); }
    public void start() { request.execute(); }
}
