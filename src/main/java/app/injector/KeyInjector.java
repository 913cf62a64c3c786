package app.injector;

import io.elmelix.mio.injector.InjectionException;
import io.elmelix.mio.injector.KeyInjectorType;
import io.elmelix.mio.injector.ServiceState;

/**
 * Sends key events and text to the app in front, through the app's own input method or through
 * the Shizuku shell service. A chord's modifiers travel in metaState (KeyMapping.metaStateFor).
 */
public interface KeyInjector {

    KeyInjectorType getType();

    ServiceState getState();

    /** Presses the key, keeps it down for holdMs and lets it go. */
    void pressKey(int keyCode, int metaState, long holdMs) throws InjectionException;

    /** Puts the key down and leaves it down until keyUp. */
    void keyDown(int keyCode, int metaState) throws InjectionException;

    void keyUp(int keyCode, int metaState) throws InjectionException;

    void inputText(String text) throws InjectionException;
}
