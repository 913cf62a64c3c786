/*
 * Holds the Option-to-value entries that serve as a cache key. Equality and hash follow the map's
 * contents. get falls back to an option's default when the option is absent. updateDiskCacheKey
 * walks the entries in map order and sends each one through its option's Updater, so the digest
 * depends on both keys and values.
 */
package app.imagecodec;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
	public final CachedHashCodeArrayMap values;

	public Options() {
		this.values = new CachedHashCodeArrayMap();
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof Options) {
			final Options options = (Options) o;
			return this.values.equals(options.values);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.values.hashCode();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("Options{values=");
		sb.append(this.values);
		sb.append('}');
		return sb.toString();
	}

	public Object get(final Option key) {
		// containsKey is checked instead of testing get's result for null. A null stored on
		// purpose is therefore returned rather than replaced by the default.
		return this.values.containsKey(key) ? this.values.get(key) : key.defaultValue;
	}

	@Override
	public void updateDiskCacheKey(final MessageDigest messageDigest) {
		// Index-based walk over the ArrayMap, reading each key and value by position.
		for (int i = 0; i < this.values.size(); ++i) {
			final Option key = (Option) this.values.keyAt(i);
			final Object value = this.values.valueAt(i);
			final Updater updater = key.updater;
			// Caches the key's UTF-8 bytes on the Option itself, so later digests of any Options
			// holding it skip the encoding.
			if (key.keyBytes == null) {
				key.keyBytes = key.key.getBytes(Key.CHARSET);
			}
			// The option's Updater decides how its value is mixed into the digest, together with
			// the key bytes.
			updater.update(key.keyBytes, value, messageDigest);
		}
	}
}
