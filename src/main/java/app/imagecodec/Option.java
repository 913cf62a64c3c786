/*
 * Names one setting by a non-empty string key and pairs it with a default value and an Updater
 * that writes the setting into a disk-cache digest. Identity is the key string alone. Two Options
 * with equal keys but different defaults or updaters are therefore equal and replace each other in
 * maps. keyBytes starts null and is filled on first use by Options.updateDiskCacheKey.
 */
package app.imagecodec;

import android.text.TextUtils;

import app.pool.PoolListener;

public final class Option
{
    /**
     * Shared updater that memory() passes to every option it builds; its behaviour lives in
     * PoolListener.
     */
    public static final PoolListener EMPTY_UPDATER = new PoolListener();
    public final Object defaultValue;
    public final String key;
    public final Updater updater;
    /**
     * Volatile, so bytes cached by one thread are seen by others. A race between threads only
     * computes the same UTF-8 bytes twice.
     */
    public volatile byte[] keyBytes;
    
    public Option(String key, Object defaultValue, Updater updater) {
        // TextUtils.isEmpty is true for both null and "", so neither can become a key.
        if (TextUtils.isEmpty((CharSequence)key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }
    
    /**
     * The arguments come in the order (defaultValue, key), the reverse of the constructor's order.
     */
    public static Option memory(final Object defaultValue, final String s) {
        return new Option(s, defaultValue, Option.EMPTY_UPDATER);
    }
    
    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Option && this.key.equals(((Option)obj).key);
    }
    
    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
    
    @Override
    public String toString() {
    	return "Option{key='" + this.key + "'}";
    }
}
