package app.net;

/** Receives a failed request: the HTTP status and message, or -1 and the error text. */
public interface ErrorCallback {
    void onFailure(int code, String message);
}
