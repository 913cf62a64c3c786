package bufferutil;

/**
 * The array behind a heap ByteBuffer with the window of it the buffer covers.
 */
public final class ArraySlice {
    public Object data;
    public int offset;
    public int limit;

    public ArraySlice(int offset) {
        this.offset = offset;
    }
}
