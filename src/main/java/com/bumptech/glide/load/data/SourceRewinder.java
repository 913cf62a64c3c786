package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets an image source be read again: a stream is buffered and marked (bufferedStream, reset before
 * each read), a file descriptor is rewound to its start (rewindDescriptor()).
 */
public final class SourceRewinder {
    public final RecyclableBufferedInputStream bufferedStream;
    public final ParcelFileDescriptorRewinder descriptor;

    public SourceRewinder(InputStream source, ArrayPool arrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(source, arrayPool);
        // Up to 5 MB may be read before a reset.
        this.bufferedStream.mark(5 * 1024 * 1024);
        this.descriptor = null;
    }

    public SourceRewinder(ParcelFileDescriptor descriptor) {
        this.bufferedStream = null;
        this.descriptor = new ParcelFileDescriptorRewinder(descriptor);
    }

    public ParcelFileDescriptor rewindDescriptor() throws IOException {
        return this.descriptor.rewindAndGet();
    }
}
