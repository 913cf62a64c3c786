/*
 * A Key that can transform a Glide Resource to a requested output width and height, so it also
 * supplies equality, hashing and digest input.
 */
package app.imagecodec;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key
{
    Resource transform(final Context context, final Resource resource, final int outWidth, final int outHeight);
}
