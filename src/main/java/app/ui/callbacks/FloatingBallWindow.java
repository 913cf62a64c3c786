package app.ui.callbacks;

/**
 * A window that lists the overlay's windows and takes a request's answer; DispatchTask kind 20
 * and CallbackAdapter's default kind hand their work to it.
 */
public interface FloatingBallWindow {
    void fillList(java.util.ArrayList windowInfos);

    void onResponse(int code, String body);
}
