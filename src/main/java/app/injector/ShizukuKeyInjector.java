package app.injector;

import android.os.RemoteException;
import android.view.KeyEvent;

import io.elmelix.mio.injector.InjectionException;
import io.elmelix.mio.injector.KeyInjectorType;
import io.elmelix.mio.injector.ServiceState;
import io.elmelix.mio.shizuku.IShellService;
import io.elmelix.mio.shizuku.ShizukuHelper;

/**
 * The Shizuku state the key-injection paths check, read from ShizukuHelper. As an injector it
 * sends "input" commands to the shell service Shizuku runs for the app; the input command has no
 * separate key down and up, so a key can be pressed but not left down.
 */
public final class ShizukuKeyInjector implements KeyInjector {
    public static final ShizukuKeyInjector INSTANCE = new ShizukuKeyInjector();

    /** Meta flags with the modifier key that sets them, left keys first. */
    private static final int[][] MODIFIERS = {
            {KeyEvent.META_CTRL_LEFT_ON, KeyEvent.KEYCODE_CTRL_LEFT}, {KeyEvent.META_CTRL_RIGHT_ON, KeyEvent.KEYCODE_CTRL_RIGHT},
            {KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.KEYCODE_SHIFT_LEFT}, {KeyEvent.META_SHIFT_RIGHT_ON, KeyEvent.KEYCODE_SHIFT_RIGHT},
            {KeyEvent.META_ALT_LEFT_ON, KeyEvent.KEYCODE_ALT_LEFT}, {KeyEvent.META_ALT_RIGHT_ON, KeyEvent.KEYCODE_ALT_RIGHT},
            {KeyEvent.META_META_LEFT_ON, KeyEvent.KEYCODE_META_LEFT}, {KeyEvent.META_META_RIGHT_ON, KeyEvent.KEYCODE_META_RIGHT},
            {KeyEvent.META_SYM_ON, KeyEvent.KEYCODE_SYM}, {KeyEvent.META_FUNCTION_ON, KeyEvent.KEYCODE_FUNCTION},
    };

    private ShizukuKeyInjector() {
    }

    public static boolean isShizukuRunning() {
        return ShizukuHelper.getInstance().isRunning();
    }

    public static boolean isPermissionGranted() {
        return ShizukuHelper.getInstance().isGranted();
    }

    public static boolean isServiceBound() {
        return ShizukuHelper.getInstance().isServiceBound();
    }

    public static boolean isShellServiceBound() {
        return isServiceBound();
    }

    @Override
    public KeyInjectorType getType() {
        return KeyInjectorType.SHIZUKU;
    }

    @Override
    public ServiceState getState() {
        if (!isShizukuRunning() || !isPermissionGranted()) return ServiceState.NOT_READY;
        return ShizukuHelper.getInstance().getShellService() != null ? ServiceState.READY : ServiceState.NO_SERVICE;
    }

    @Override
    public void pressKey(int keyCode, int metaState, long holdMs) throws InjectionException {
        StringBuilder command = new StringBuilder();
        String modifiers = modifierCodes(metaState);
        if (modifiers.isEmpty()) {
            command.append("input keyevent ");
            if (holdMs > 0) command.append("--duration ").append(holdMs).append(' ');
        } else {
            command.append("input keycombination ");
            if (holdMs > 0) command.append("-t ").append(holdMs).append(' ');
            command.append(modifiers);
        }
        exec(keyCode, command.append(keyCode).toString());
    }

    @Override
    public void keyDown(int keyCode, int metaState) throws InjectionException {
        throw new InjectionException(keyCode, "Shizuku 模式不支持按住按键");
    }

    @Override
    public void keyUp(int keyCode, int metaState) throws InjectionException {
        throw new InjectionException(keyCode, "Shizuku 模式不支持按住按键");
    }

    @Override
    public void inputText(String text) throws InjectionException {
        // "input text" reads %s as a space; the shell gets the text in single quotes.
        exec(-1, "input text '" + text.replace(" ", "%s").replace("'", "'\\''") + "'");
    }

    private static String modifierCodes(int metaState) {
        StringBuilder codes = new StringBuilder();
        for (int[] modifier : MODIFIERS) {
            if ((metaState & modifier[0]) != 0) codes.append(modifier[1]).append(' ');
        }
        return codes.toString();
    }

    private static void exec(int keyCode, String command) throws InjectionException {
        IShellService service = ShizukuHelper.getInstance().getShellService();
        if (service == null) throw new InjectionException(keyCode, "Shizuku服务未连接");
        String out;
        try {
            out = service.execCommand(command);
        } catch (RemoteException e) {
            throw new InjectionException(keyCode, "Shizuku服务调用失败", e);
        }
        // input prints nothing when the event went through.
        if (out != null && !out.isEmpty()) throw new InjectionException(keyCode, out);
    }
}
