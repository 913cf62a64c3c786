package api;

import app.ui.callbacks.PluginManager;

import io.elmelix.mio.config.lhrb.LhrbParseException;
import io.elmelix.mio.utils.DataManage;

import registry.Registry;

import signature.AppSignatureManager;

import java.security.GeneralSecurityException;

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

    /** True when the bytes begin with the signed config package's magic, "LHRB". */
    public static boolean isLhrbData(byte[] data) {
        return data.length >= 4 && data[0] == 'L' && data[1] == 'H' && data[2] == 'R' && data[3] == 'B';
    }

    public static boolean isLhrb(byte[] data) { return isLhrbData(data); }

    /** The checked contents of an .lhrb package; a broken or wrongly signed one throws. */
    public static AppSignatureManager.Verified parseLhrb(byte[] data) throws LhrbParseException {
        try {
            return AppSignatureManager.verify(data);
        } catch (GeneralSecurityException e) {
            throw new LhrbParseException(e.getMessage());
        }
    }

    /** The stored theme choice (0 follow the system, 1 dark, 2 light); 0 without a store. */
    public static int getThemeMode(Registry store) {
        return store != null ? store.getInt(DataManage.Tag.THEME_MODE.key()) : 0;
    }
}
