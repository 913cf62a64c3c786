package app.net;

/** One outcome of an HttpTask: status code and body or message. */
public interface ResponseCallback {
    void invoke(Integer code, String text);
}
