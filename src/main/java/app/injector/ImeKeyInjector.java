package app.injector;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * The app's own input method as the system lists it: its id, whether it is enabled and whether it
 * is the current one.
 */
public final class ImeKeyInjector {

    /** Id of the input method this app provides, or null when the system lists none of it. */
    public static String getImeId(Context context) {
        return findOwn(context.getSystemService(InputMethodManager.class).getInputMethodList(), context);
    }

    public static boolean isImeEnabled(Context context) {
        return findOwn(context.getSystemService(InputMethodManager.class).getEnabledInputMethodList(), context) != null;
    }

    public static boolean isImeCurrent(Context context) {
        String id = getImeId(context);
        return id != null && id.equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    private static String findOwn(List<InputMethodInfo> list, Context context) {
        for (InputMethodInfo info : list) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return info.getId();
            }
        }
        return null;
    }
}
