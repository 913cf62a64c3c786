package app.injector;

import io.elmelix.mio.shizuku.ShizukuHelper;

/** The Shizuku state the key-injection paths check, read from ShizukuHelper. */
public final class ShizukuKeyInjector {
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
}
