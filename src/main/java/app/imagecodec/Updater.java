/*
 * Writes one option's key bytes and its value into a message digest.
 */
package app.imagecodec;

import java.security.MessageDigest;

public interface Updater {
	void update(byte[] keyBytes, Object value, MessageDigest digest);
}
