package androidx.core.view;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;

import java.util.List;

/** Platform calls the app makes under an obfuscated name (API 30+). */
public final class q_2 {

    /** Every recorded exit of this app's processes, newest first. */
    public static List<ApplicationExitInfo> ǙöƇϚȎ(ActivityManager manager) {
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
