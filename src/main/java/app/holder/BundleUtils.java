package app.holder;

import registry.Registry;

/**
 * The app's shared state: the settings registry and the stored login token (tokenStore,
 * configStore, registry), with the token helpers the screens call.
 */
public class BundleUtils {

    // ---- stores -----------------------------------------------------------------------------

    /** The app's settings registry (files/app.regbin), opened in Mio; the three names are one store. */
    public static Registry tokenStore;
    public static Registry configStore;
    public static Registry registry;


    // ---- token --------------------------------------------------------------------------------


    // ---- markdown visitor base (TaskListParser) -----------------------------------------------


}
