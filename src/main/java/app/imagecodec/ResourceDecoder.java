/*
 * Decoder contract: handles reports whether a source can be decoded under the given options, and
 * decode turns it into a Glide Resource for the requested width and height or fails with
 * IOException.
 */
package app.imagecodec;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder
{
    boolean handles(final Object source, final Options options);
    
    Resource decode(final Object source, final int width, final int height, final Options options) throws IOException;
}
