package app.build;

import android.os.Build;

/**
 * The Android SDK level the code runs on.
 */
public abstract class BuildInfo {
    public static final Integer sdkVersion = Build.VERSION.SDK_INT;
}
