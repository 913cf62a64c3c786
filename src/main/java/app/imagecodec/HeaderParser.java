/*
 * Contract for reading an image's type and its orientation value from either a ByteBuffer or an
 * InputStream. Both orientation reads also take a Glide ArrayPool.
 */
package app.imagecodec;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface HeaderParser {
	ImageType getType(ByteBuffer buffer);

	ImageType getType(InputStream stream);

	int getOrientation(ByteBuffer buffer, ArrayPool pool);

	int getOrientation(InputStream stream, ArrayPool pool);
}
