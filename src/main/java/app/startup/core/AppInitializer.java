package app.startup.core;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleInitializer;

/**
 * Runs at the app's start the androidx.startup initializer that the libraries' manifests would
 * register with InitializationProvider (this build merges no library manifests).
 */
public final class AppInitializer {

    public static void init(Application application) {
        androidx.startup.AppInitializer.getInstance(application)
                .initializeComponent(ProcessLifecycleInitializer.class);
    }
}
