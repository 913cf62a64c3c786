package app.injector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.floating.ShortcutKeyDispatcher;
import app.ui.callbacks.DispatchTask;

import ime.config.ConfigJsonHelper;

import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.injector.InjectionException;
import io.elmelix.mio.injector.KeyInjectorType;
import io.elmelix.mio.injector.ServiceState;

import java.util.LinkedList;

/**
 * The injector the action executor sends through: it passes every call to the injector of the
 * stored input mode, or of the one that is available (delegate, chosen again by getState), and counts the key presses, {time in ns, clicks}, for the CPS indicator. While ready,
 * the pruner (DispatchTask) works the clicks per second out every 100 ms and shows it on the
 * listener's indicator.
 */
public final class CpsTrackingInjector implements KeyInjector {

    public final Context context;
    public final LinkedList<long[]> timestamps = new LinkedList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchTask pruner = new DispatchTask(25, this);
    public volatile KeyInjector delegate;
    public volatile boolean ready;
    public ShortcutKeyDispatcher listener;
    public float cps = -1F;

    public CpsTrackingInjector(Context context) {
        this.context = context;
    }

    public void start(ShortcutKeyDispatcher listener) {
        this.listener = listener;
        if (!ready) {
            ready = true;
            handler.post(pruner);
        }
    }

    public void stop() {
        ready = false;
        listener = null;
        handler.removeCallbacks(pruner);
        synchronized (timestamps) {
            timestamps.clear();
        }
        cps = -1F;
    }

    private void record() {
        if (!ready) return;
        synchronized (timestamps) {
            timestamps.add(new long[]{System.nanoTime(), 1L});
        }
    }

    private KeyInjector target(int keyCode) throws InjectionException {
        KeyInjector target = delegate;
        if (target == null) throw new InjectionException(keyCode, "没有可用的按键注入方式");
        return target;
    }

    @Override
    public KeyInjectorType getType() {
        KeyInjector target = delegate;
        return target != null ? target.getType() : null;
    }

    @Override
    public ServiceState getState() {
        int mode = ConfigJsonHelper.resolveInputMode(FloatingWindowService.getInputModel(), context);
        KeyInjector target = delegate = mode == 1 ? ShizukuKeyInjector.INSTANCE : mode == 0 ? ImeKeyInjector.INSTANCE : null;
        return target != null ? target.getState() : ServiceState.NO_SERVICE;
    }

    @Override
    public void pressKey(int keyCode, int metaState, long holdMs) throws InjectionException {
        target(keyCode).pressKey(keyCode, metaState, holdMs);
        record();
    }

    @Override
    public void keyDown(int keyCode, int metaState) throws InjectionException {
        target(keyCode).keyDown(keyCode, metaState);
        record();
    }

    @Override
    public void keyUp(int keyCode, int metaState) throws InjectionException {
        target(keyCode).keyUp(keyCode, metaState);
    }

    @Override
    public void inputText(String text) throws InjectionException {
        target(-1).inputText(text);
    }
}
