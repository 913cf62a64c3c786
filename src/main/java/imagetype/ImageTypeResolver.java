package imagetype;

import app.imagecodec.HeaderParser;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Asks the header parsers in list order for an image's type; the first answer other than UNKNOWN
 * wins. Each parser reads from the start of the data.
 */
public final class ImageTypeResolver {

    public static ImageType getTypeFromBuffer(List parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageType.UNKNOWN;
        }
        for (Object parser : parsers) {
            try {
                ImageType type = ((HeaderParser) parser).getType(buffer);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ByteBufferUtil.rewind(buffer);
            }
        }
        return ImageType.UNKNOWN;
    }

    public static ImageType getTypeFromStream(List parsers, InputStream stream, ArrayPool arrayPool) throws IOException {
        if (stream == null) {
            return ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5 * 1024 * 1024);
        for (Object parser : parsers) {
            try {
                ImageType type = ((HeaderParser) parser).getType(stream);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                stream.reset();
            }
        }
        return ImageType.UNKNOWN;
    }
}
