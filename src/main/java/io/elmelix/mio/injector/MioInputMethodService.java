package io.elmelix.mio.injector;

import android.inputmethodservice.InputMethodService;
import android.view.View;

import app.log.AppLogger;

/**
 * The app's own input method. It shows no keyboard; while it is the current input method the
 * key injector (ImeKeyInjector) writes key events and text into the connection of the focused
 * field.
 */
public class MioInputMethodService extends InputMethodService {

    public static volatile MioInputMethodService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppLogger.debug("MioInputMethodService", "input method created");
    }

    @Override
    public View onCreateInputView() {
        return null;
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
