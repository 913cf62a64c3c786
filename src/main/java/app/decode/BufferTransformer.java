/*
 * Converts a decoded GIF resource into a byte-array resource holding the GIF's raw data, or
 * returns the input unchanged when mod is 0. For any other mod it reads the GifDrawable's
 * ByteBuffer through a read-only view. It either takes the backing array as is or copies the
 * buffer's bytes into a fresh array. The bytes are then wrapped in a BytesResource.
 */
package app.decode;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.imagecodec.Options;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import bufferutil.ArraySlice;
import bufferutil.ByteBufferHelper;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;

public final class BufferTransformer implements ResourceTransformer {
  /**
   * Shared mod-0 instance whose transform hands back the same Resource it was given.
   */
  public static final BufferTransformer IDENTITY = new BufferTransformer(0);


  @Override
  public final Resource transform(Resource toTransform, Options options) {
      // Only 0 takes the pass-through case; every other value, negatives included, falls to
      // default even though that label comes first.
      switch (mod) {
          default:
              GifDrawable gifDrawable = (GifDrawable) toTransform.get();
              // A separate view has its own position and limit, so the position reset below never
              // disturbs the drawable's buffer.
              ByteBuffer buffer = gifDrawable.getBuffer().asReadOnlyBuffer();
              AtomicReference ref = ByteBufferHelper.BUFFER_REF;
              ArraySlice arraySlice = null;
              if (!buffer.isReadOnly() && buffer.hasArray()) {
                  byte[] array = buffer.array();
                  int arrayOffset = buffer.arrayOffset();
                  int limit = buffer.limit();
                  ArraySlice slice = new ArraySlice(0);
                  slice.data = array;
                  slice.offset = arrayOffset;
                  slice.limit = limit;
                  arraySlice = slice;
              }
              byte[] bytesBackingBuffer;
              // the backing array is only reused when it exactly matches the buffer contents
              if (arraySlice == null || arraySlice.offset != 0 || arraySlice.limit != ((byte[])arraySlice.data).length) {
                  buffer = buffer.asReadOnlyBuffer();
                  int bufferLength = buffer.limit();
                  // The copy spans index 0 up to the limit, ignoring the current position: a limit
                  // of 1024 yields 1024 bytes even if the position had advanced.
                  bytesBackingBuffer = new byte[bufferLength];
                  buffer.position(0);
                  buffer.get(bytesBackingBuffer);
              }else {
                  bytesBackingBuffer = buffer.array();
              }
              return new BytesResource(bytesBackingBuffer);
          case 0:
        return toTransform;
      }


  }

  public final int mod;
  public BufferTransformer(int mod) {
      this.mod = mod;
  }
}
