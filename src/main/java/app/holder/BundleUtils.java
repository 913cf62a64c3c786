package app.holder;

import android.util.Base64;

import app.action.Profile;
import app.compile.CompileResult;
import app.floating.SigningKeyStore;
import app.ui2.ActivityEventHandler;

import io.elmelix.mio.VisualEditorActivity;

import io.elmelix.mio.utils.DataManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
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


    // ---- .lhrb package (compile) ----------------------------------------------------------------

    /**
     * Packs the config JSON into a signed .lhrb package (the layout AppSignatureManager checks),
     * signed with the app's local EC P-256 key, into filesDir/lhrb/<package>_<versionName>.lhrb,
     * then reads the file back and checks it. Each step is written to logSink.
     */
    public static CompileResult buildPluginPackage(VisualEditorActivity activity, Profile profile, String json,
                                                   ActivityEventHandler logSink) throws Exception {
        String packageName = profile.settings.name;
        String versionName = profile.settings.note;
        int versionCode = profile.settings.startY != null ? profile.settings.startY : 0;
        int minEngine = profile.settings.startX != null ? profile.settings.startX : 1;
        logSink.appendLog("开始编译: " + packageName + " v" + versionName + " (" + versionCode + ")");

        SigningKeyStore keyStore = new SigningKeyStore(activity);
        KeyPair keyPair = keyStore.getKeyPair();
        String fingerprint = keyStore.getFingerprint();
        logSink.appendLog("签名密钥指纹: " + fingerprint);

        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] publicKey = keyPair.getPublic().getEncoded();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keyPair.getPrivate());
        signer.update(body);
        byte[] sig = signer.sign();
        logSink.appendLog("配置 " + body.length + " 字节, 签名 " + sig.length + " 字节");

        ByteBuffer head = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        head.putInt(AppSignatureManager.MAGIC).putInt(body.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.array());
        out.write(body);
        out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) publicKey.length).array());
        out.write(publicKey);
        out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) sig.length).array());
        out.write(sig);
        CRC32 crc = new CRC32();
        crc.update(out.toByteArray());
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue()).array());
        byte[] data = out.toByteArray();

        File dir = new File(activity.getFilesDir(), "lhrb");
        dir.mkdirs();
        File file = new File(dir, packageName + "_" + versionName + ".lhrb");
        SigningKeyStore.writeFile(file, data);
        logSink.appendLog("已写入: " + file.getAbsolutePath() + " (" + data.length + " 字节)");

        boolean selfCheck;
        try {
            byte[] written = SigningKeyStore.readFile(file);
            // verify also refuses a signer whose fingerprint is not among the trusted ones.
            selfCheck = AppSignatureManager.verify(written, SigningKeyStore.getSigningFingerprints(activity)).configJson.equals(json);
        } catch (Exception e) {
            selfCheck = false;
        }
        logSink.appendLog("自校验: " + (selfCheck ? "通过" : "未通过"));
        return new CompileResult(file, selfCheck, SigningKeyStore.sha256Hex(data), SigningKeyStore.sha256Hex(sig),
                fingerprint, packageName, versionName, versionCode, minEngine);
    }
}
