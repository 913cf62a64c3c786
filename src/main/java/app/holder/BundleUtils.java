package app.holder;

import android.util.Base64;

import io.elmelix.mio.utils.DataManage;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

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

    /** The holder itself; its state is in the static fields. */
    public static final BundleUtils instance = new BundleUtils();

    /** The app token the server check gave, as stored by TokenVerifyTask; "" when there is none. */
    public static String getToken() {
        Registry store = tokenStore;
        return store != null ? store.getString(DataManage.Tag.TOKEN.key()) : "";
    }

    /**
     * The payload of a token "header.payload.signature": the middle part, base64url-decoded, as
     * JSON; null when the token has another shape or the part is not JSON.
     */
    public static JSONObject decodePayload(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(json, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** True when no token is stored or its expiry time (seconds) has passed. */
    public static boolean isTokenExpired() {
        Registry store = tokenStore;
        if (store == null || !store.contains(DataManage.Tag.EXPIRES_AT.key())) {
            return true;
        }
        return store.getInt(DataManage.Tag.EXPIRES_AT.key()) <= System.currentTimeMillis() / 1000;
    }

    /** Removes the stored token and the payload fields kept with it. */
    public static void clearToken() {
        Registry store = tokenStore;
        if (store == null) {
            return;
        }
        store.remove(DataManage.Tag.TOKEN.key());
        store.remove(DataManage.Tag.USER_ID.key());
        store.remove(DataManage.Tag.APP_ID.key());
        store.remove(DataManage.Tag.APP_NAME.key());
        store.remove(DataManage.Tag.ISSUED_AT.key());
        store.remove(DataManage.Tag.EXPIRES_AT.key());
        store.flush();
    }

    // ---- markdown visitor base (TaskListParser) -----------------------------------------------


}
