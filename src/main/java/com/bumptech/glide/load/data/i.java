package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets an image source be read again: a stream is buffered and marked (ӤҜМԢӡ, reset before each
 * read), a file descriptor is rewound to its start (ѹかへŶf()).
 */
public final class i {
    public final RecyclableBufferedInputStream ӤҜМԢӡ;
    public final ParcelFileDescriptorRewinder descriptor;

    public i(InputStream source, ArrayPool arrayPool) {
        this.ӤҜМԢӡ = new RecyclableBufferedInputStream(source, arrayPool);
        // Up to 5 MB may be read before a reset.
        this.ӤҜМԢӡ.mark(5 * 1024 * 1024);
        this.descriptor = null;
    }

    public i(ParcelFileDescriptor descriptor) {
        this.ӤҜМԢӡ = null;
        this.descriptor = new ParcelFileDescriptorRewinder(descriptor);
    }

    public ParcelFileDescriptor ѹかへŶf() throws IOException {
        return this.descriptor.rewindAndGet();
    }
}
