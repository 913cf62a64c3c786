/*
 * Declares entry points implemented in the native integrity-lib library, which is loaded when the
 * class is first initialized. The Java side only forwards arguments such as an APK path, a
 * Context, an Activity or a Service.
 */
package io.elmelix.mio.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

/**
 * JNI bridge to the native APK integrity library.
 */
public final class ApkIntegrity {
    static {
        System.loadLibrary("integrity-lib");
    }

    public static native String apkIntegrityHash(String apkPath);

    public static native String[] dexIntegrityHashList(String apkPath);

    public static native String[] nativeCheckVerified(Context context);

    public static native void nativeEnforceGate(Activity activity);

    public static native boolean nativeEnforceService(Service service);

    public static native void nativeStartIntegrityMonitor();

    public static native String[] nativeVerifyServer(Context context);
}
