package app.imagecodec;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;

import app.buffer.BufferPool;

/**
 * Each query has a ByteBuffer and an InputStream form; orientation reads also take a BufferPool.
 */
public interface HeaderParser {
	ImageHeaderParser$ImageType getType(ByteBuffer buffer);

	ImageHeaderParser$ImageType getType(InputStream stream);

	int getOrientation(ByteBuffer buffer, BufferPool pool);

	int getOrientation(InputStream stream, BufferPool pool);
}
