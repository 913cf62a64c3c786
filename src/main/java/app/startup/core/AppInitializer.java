package app.startup.core;

import android.app.Application;

/**
 * Keeps the Application that the app's utility helpers run in; Mio hands it over first thing in
 * onCreate.
 */
public final class AppInitializer {
    public static Application application;

    public static void init(Application application) {
        AppInitializer.application = application;
    }
}
