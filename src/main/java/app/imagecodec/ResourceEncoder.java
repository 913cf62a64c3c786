/*
 * A FileEncoder that also reports which Glide EncodeStrategy applies for a given set of options.
 */
package app.imagecodec;

import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceEncoder extends FileEncoder
{
    EncodeStrategy getEncodeStrategy(final Options options);
}
