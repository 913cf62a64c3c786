package app.holder;

/**
 * The app's shared state: the settings registry and the stored login token (tokenStore,
 * configStore, registry), with the token helpers the screens call.
 */
public class BundleUtils {

    // ---- stores -----------------------------------------------------------------------------


    // ---- token --------------------------------------------------------------------------------


    // ---- markdown visitor base (TaskListParser) -----------------------------------------------


}
