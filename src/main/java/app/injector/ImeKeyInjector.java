package app.injector;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import io.elmelix.mio.injector.InjectionException;
import io.elmelix.mio.injector.KeyInjectorType;
import io.elmelix.mio.injector.MioInputMethodService;
import io.elmelix.mio.injector.ServiceState;

import java.util.List;

/**
 * The app's own input method as the system knows it: its id, whether it is enabled and whether
 * it is the current one. As an injector it writes key events and text into the input connection
 * of the field the app's input method is bound to (MioInputMethodService).
 */
public final class ImeKeyInjector implements KeyInjector {
    public static final ImeKeyInjector INSTANCE = new ImeKeyInjector();

    private ImeKeyInjector() {
    }

    /** The id of this app's input method, or null when the system lists none. */
    public static String getImeId(Context context) {
        return findOwn(context, ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getInputMethodList());
    }

    public static boolean isImeEnabled(Context context) {
        return findOwn(context, ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList()) != null;
    }

    public static boolean isImeCurrent(Context context) {
        String id = getImeId(context);
        return id != null && id.equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    private static String findOwn(Context context, List<InputMethodInfo> list) {
        for (InputMethodInfo info : list) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return info.getId();
            }
        }
        return null;
    }

    @Override
    public KeyInjectorType getType() {
        return KeyInjectorType.IME;
    }

    @Override
    public ServiceState getState() {
        MioInputMethodService service = MioInputMethodService.instance;
        if (service == null) return ServiceState.NO_SERVICE;
        return service.getCurrentInputConnection() != null ? ServiceState.READY : ServiceState.NOT_READY;
    }

    @Override
    public void pressKey(int keyCode, int metaState, long holdMs) throws InjectionException {
        long downTime = SystemClock.uptimeMillis();
        send(keyCode, new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, keyCode, 0, metaState));
        if (holdMs > 0) SystemClock.sleep(holdMs);
        send(keyCode, new KeyEvent(downTime, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0, metaState));
    }

    @Override
    public void keyDown(int keyCode, int metaState) throws InjectionException {
        long now = SystemClock.uptimeMillis();
        send(keyCode, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0, metaState));
    }

    @Override
    public void keyUp(int keyCode, int metaState) throws InjectionException {
        long now = SystemClock.uptimeMillis();
        send(keyCode, new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0, metaState));
    }

    @Override
    public void inputText(String text) throws InjectionException {
        if (!connection(-1).commitText(text, 1)) {
            throw new InjectionException("输入法提交文本失败");
        }
    }

    private static void send(int keyCode, KeyEvent event) throws InjectionException {
        if (!connection(keyCode).sendKeyEvent(event)) {
            throw new InjectionException(keyCode, "输入法发送按键失败");
        }
    }

    private static InputConnection connection(int keyCode) throws InjectionException {
        MioInputMethodService service = MioInputMethodService.instance;
        if (service == null) throw new InjectionException(keyCode, "Mio 输入法未运行");
        InputConnection connection = service.getCurrentInputConnection();
        if (connection == null) throw new InjectionException(keyCode, "Mio 输入法未连接到输入框");
        return connection;
    }
}
