package cn.pridatra.utils.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version, read from the package manager.
 */
public final class DeviceInfoUtils {

    /** The installed version code, or -1 when the package cannot be read. */
    public static long getAppVersionCode(Context context) {
        try {
            return packageInfo(context).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The installed version name, or "" when the package cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            String name = packageInfo(context).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
