package signature;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Set;
import java.util.zip.CRC32;

import app.floating.SigningKeyStore;

/**
 * Checks a signed config package (.lhrb) and gives back the config JSON it carries. Layout, lengths
 * little-endian: "LHRB", u32 JSON length, the JSON (UTF-8), u16 public key length, the signer's
 * EC P-256 public key (X.509 DER), u16 signature length, the SHA256withECDSA signature of the JSON,
 * then the CRC32 of every byte before it. Only a key whose SHA-256 fingerprint is trusted is accepted.
 */
public final class AppSignatureManager {

    public static final int MAGIC = 0x4252484C; // "LHRB" read little-endian

    public static final class Verified {
        public final String configJson;

        public Verified(String configJson) {
            this.configJson = configJson;
        }
    }

    /**
     * A damaged package, a bad length, a signature that does not match the JSON or a signer outside
     * trusted throws, so the config is never parsed.
     */
    public static Verified verify(byte[] data, Set<String> trusted) throws GeneralSecurityException {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        CRC32 crc = new CRC32();
        crc.update(data, 0, Math.max(data.length - 4, 0));
        if (data.length < 16 || in.getInt(0) != MAGIC || (int) crc.getValue() != in.getInt(data.length - 4)) {
            throw new SignatureException("not an intact LHRB package");
        }
        try {
            in.position(4);
            byte[] json = new byte[in.getInt()];
            in.get(json);
            byte[] key = new byte[in.getShort() & 0xFFFF];
            in.get(key);
            byte[] sig = new byte[in.getShort() & 0xFFFF];
            in.get(sig);
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(key)));
            signature.update(json);
            if (!signature.verify(sig)) {
                throw new SignatureException("LHRB signature does not match its config");
            }
            if (!trusted.contains(SigningKeyStore.sha256Hex(key))) {
                throw new SignatureException("LHRB signed by an unknown key");
            }
            return new Verified(new String(json, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new SignatureException("LHRB layout broken", e);
        }
    }
}
