package app.imagecodec;

import android.content.Context;

import app.resource.Resource;

/**
 * Extends Key, so transformations take part in cache keys and equality.
 */
public interface Transformation extends Key
{
    Resource transform(final Context context, final Resource resource, final int outWidth, final int outHeight);
}
