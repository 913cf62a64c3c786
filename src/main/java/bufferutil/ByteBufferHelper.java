package bufferutil;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A temporary byte array shared by buffer copies.
 */
public final class ByteBufferHelper {
    public static final AtomicReference BUFFER_REF = new AtomicReference();
}
