package app.holder;

import android.os.Bundle;
import android.util.Base64;

import app.action.ConfigOptions;
import app.action.Profile;
import app.compile.CompileResult;
import app.floating.SigningKeyStore;
import app.ui2.ActivityEventHandler;

import io.elmelix.mio.VisualEditorActivity;

import io.elmelix.mio.utils.DataManage;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.Signature;
import java.util.zip.CRC32;

import org.json.JSONObject;

import registry.Registry;

import signature.AppSignatureManager;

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


    // ---- plugin package (.lhrb) -----------------------------------------------------------------

    /**
     * Signs a config's JSON with the app's key into an .lhrb package (the layout AppSignatureManager
     * reads) at filesDir/compiled/<package>.lhrb, checks it back and reports it for the result
     * dialog. Each step is written to the compile log.
     */
    public static CompileResult buildPluginPackage(VisualEditorActivity activity, Profile profile, String json,
            ActivityEventHandler log) throws Exception {
        ConfigOptions settings = profile.settings;
        SigningKeyStore keys = new SigningKeyStore(activity);
        KeyPair keyPair = keys.getKeyPair();
        log.appendLog("签名密钥指纹: " + keys.getFingerprint());
        byte[] config = json.getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(config);
        byte[] sig = signer.sign();
        byte[] key = keyPair.getPublic().getEncoded();
        ByteBuffer out = ByteBuffer.allocate(16 + config.length + key.length + sig.length).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(AppSignatureManager.MAGIC).putInt(config.length).put(config)
                .putShort((short) key.length).put(key).putShort((short) sig.length).put(sig);
        CRC32 crc = new CRC32();
        crc.update(out.array(), 0, out.position());
        out.putInt((int) crc.getValue());
        byte[] data = out.array();
        File dir = new File(activity.getFilesDir(), "compiled");
        dir.mkdirs();
        File file = new File(dir, settings.name + ".lhrb");
        SigningKeyStore.writeFile(file, data);
        log.appendLog("已写入 " + file.getName() + " (" + data.length + " B)");
        boolean selfCheck;
        try {
            selfCheck = json.equals(AppSignatureManager.verify(data).configJson);
        } catch (GeneralSecurityException e) {
            log.appendLog("自校验失败: " + e.getMessage());
            selfCheck = false;
        }
        Bundle report = new Bundle();
        report.putString("file_path", file.getAbsolutePath());
        report.putBoolean("self_check", selfCheck);
        report.putString("file_sha", SigningKeyStore.sha256Hex(data));
        report.putString("sig_sha", SigningKeyStore.sha256Hex(sig));
        report.putString("fingerprint", keys.getFingerprint());
        report.putString("package", settings.name);
        report.putString("version_name", settings.note);
        report.putInt("version_code", settings.startY != null ? settings.startY : 0);
        report.putInt("min_engine", settings.startX != null ? settings.startX : 1);
        return new CompileResult(file, report);
    }
}
