/*
 * Contract for cache keys: equals and hashCode define identity, and updateDiskCacheKey feeds the
 * key's bytes into a MessageDigest for disk caching.
 */
package app.imagecodec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key
{
    /**
     * Options.updateDiskCacheKey uses this UTF-8 charset to turn option keys into bytes.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
