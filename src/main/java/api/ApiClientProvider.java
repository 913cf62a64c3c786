package api;

import app.ui.callbacks.PluginManager;

/**
 * Gives the request client (a PluginManager in its request role) whose createRequest(url) makes
 * the requests the screens send.
 */
public final class ApiClientProvider {

    public static PluginManager createPluginManager() {
        return new PluginManager();
    }

    public static PluginManager create() { return createPluginManager(); }
    public static PluginManager getInstance() { return createPluginManager(); }
    public static PluginManager get() { return createPluginManager(); }
    public static PluginManager getClient() { return createPluginManager(); }
    public static PluginManager client() { return createPluginManager(); }
    public static PluginManager provide() { return createPluginManager(); }
}
