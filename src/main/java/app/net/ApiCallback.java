package app.net;

/** Receives the status and body of a request that got an HTTP response. */
public interface ApiCallback {
    void onResponse(int code, String body);
}
