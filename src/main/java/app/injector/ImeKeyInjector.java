package app.injector;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * The app's own input method as the system knows it: its id, whether it is enabled and whether
 * it is the current one.
 */
public final class ImeKeyInjector {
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
}
