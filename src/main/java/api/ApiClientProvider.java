package api;

import app.ui.callbacks.PluginManager;

import io.elmelix.mio.config.lhrb.LhrbParseException;
import io.elmelix.mio.utils.DataManage;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import registry.Registry;

import signature.AppSignatureManager;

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

    /** The stored theme choice (0 follow the system, 1 dark, 2 light); 0 without a store. */
    public static int getThemeMode(Registry store) {
        return store != null ? store.getInt(DataManage.Tag.THEME_MODE.key()) : 0;
    }

    // ---- .lhrb config packages ----------------------------------------------------------------

    /** A checked .lhrb package: the config JSON it carries. */
    public static final class Lhrb {
        public final String text;

        Lhrb(String text) {
            this.text = text;
        }
    }

    /** True when data starts with the "LHRB" magic of a signed config package. */
    public static boolean isLhrb(byte[] data) {
        return data != null && data.length >= 4
                && new String(data, 0, 4, StandardCharsets.US_ASCII).equals("LHRB");
    }

    public static boolean isLhrbData(byte[] data) { return isLhrb(data); }

    /** Checks the package (CRC32, signature and trusted signer) and gives its config JSON. */
    public static Lhrb parseLhrb(byte[] data, java.util.Set<String> trusted) throws LhrbParseException {
        try {
            return new Lhrb(AppSignatureManager.verify(data, trusted).configJson);
        } catch (GeneralSecurityException e) {
            throw new LhrbParseException(e.getMessage());
        }
    }
}
