package app.compile;

import java.io.File;

/**
 * A compiled config package (.lhrb): where it was written, whether it read back intact (CRC32,
 * signature and the signer's fingerprint), its hashes, and the config's package, version and
 * minimum engine.
 */
public final class CompileResult {
    public final File file;
    public final boolean selfCheck;
    /** SHA-256 of the whole file, of the signature, and of the signer's public key (hex). */
    public final String fileSha;
    public final String sigSha;
    public final String fingerprint;
    public final String packageName;
    public final String versionName;
    public final int versionCode;
    public final int minEngine;

    public CompileResult(File file, boolean selfCheck, String fileSha, String sigSha, String fingerprint,
                         String packageName, String versionName, int versionCode, int minEngine) {
        this.file = file;
        this.selfCheck = selfCheck;
        this.fileSha = fileSha;
        this.sigSha = sigSha;
        this.fingerprint = fingerprint;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.minEngine = minEngine;
    }
}
