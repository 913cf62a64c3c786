package app.pool;

import app.imagecodec.Updater;

import java.security.MessageDigest;

/**
 * The updater of an Option that takes no part in disk cache keys: it adds nothing to the digest.
 */
public final class PoolListener implements Updater {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
    }
}
