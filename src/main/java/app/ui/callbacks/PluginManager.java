package app.ui.callbacks;

/**
 * One name that the code uses for several objects: the HTTP request built by ApiClientProvider,
 * the config (plugin) manager, the terminal's result listener, the int-switch dispatcher of some
 * screens and the registry's file store. Each role keeps its members in its own part below.
 */
public class PluginManager {

    // ---- HTTP request ----------------------------------------------------------------------


    // ---- config (plugin) manager -----------------------------------------------------------


    // ---- terminal ---------------------------------------------------------------------------


    // ---- dispatcher (int switch) ------------------------------------------------------------


    // ---- registry file store ----------------------------------------------------------------


}
