/*
 * Shares one class among several unrelated roles, picked by kind, with data and position
 * reinterpreted for each. Kind 1 wraps a joni Region as a regex match result. Kind 2 reads
 * little-endian integers from a byte array, advancing position and throwing LhrbParseException on
 * truncation. Kind 3 holds a StringBuilder. The int constructor's other kinds compress Bitmaps. A
 * method used with the wrong kind fails with a ClassCastException on its cast of data.
 */
package app.decode;

import android.graphics.Bitmap;

import app.imagecodec.Options;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

public final class ByteStreamDecoder implements ResourceTransformer, app.textmate.regex.MatchResult {
    public final int kind;
    public final Object data;
    /**
     * Read offset for byte arrays, JPEG quality for the compressor, scanner index for regions, 0
     * for the text builder.
     */
    public int position;


    // kind 3 collects text; any other kind encodes bitmaps as JPEG at quality 100
    public ByteStreamDecoder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                position = 0;
                data = new StringBuilder();
                return;
            default:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.data = compressFormat;
                // Passed to Bitmap.compress as the quality argument, so the JPEG is written at
                // maximum quality.
                this.position = 100;
                return;
        }
    }
    public ByteStreamDecoder(org.joni.Region data) {
        kind = 1;
        this.data = data;
        // getIndex reports -1 for results built from a Region.
        this.position = -1;
    }

    public ByteStreamDecoder(byte[] data, int pos) {
        this.kind = 2;
        this.data = data;
        this.position = pos;
    }

    @Override
    public int count() {
        // Number of registers in the region, group 0 being the whole match.
        return ((org.joni.Region) this.data).getNumRegs();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                return "OnigResult [indexInScanner="
                        + position
                        + ", region="
                        + ((org.joni.Region) this.data)
                        + "]";
            }
            default: {
                return super.toString();
            }
        }
    }
    public int readUnsignedShort() throws io.elmelix.mio.config.lhrb.LhrbParseException {
        ensureAvailable(2);
        int p = this.position;
        byte[] d = (byte[]) this.data;
        // Masking with 0xff stops sign extension, so byte 0xFF becomes 255 rather than -1.
        int b1 = (int) d[p] & 0xff;
        int b2 = (int) d[p + 1] & 0xff;
        // Low byte first: bytes 0x34 then 0x12 give 0x1234, which is 4660.
        int value = (b1 | (b2 << 8));
        this.position = p + 2;
        return value;
    }

    @Override
    public int getLength(int i) {
        org.joni.Region region = (org.joni.Region) this.data;
        int diff = region.getEnd(i) - region.getBeg(i);
        // An unmatched group, with begin and end both -1, or an empty span, reports length 0.
        if (diff > 0) {
            return diff;
        }
        return 0;
    }

    @Override
    public int getIndex() {
        return this.position;
    }

    @Override
    public Resource transform(Resource toTransform, Options options) {
        // The compressed output is gathered in memory and copied out once by toByteArray.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) toTransform.get();
        bitmap.compress((Bitmap.CompressFormat) this.data, this.position, byteArrayOutputStream);
        // The input resource is released after compression, so callers must not use the Bitmap
        // afterwards.
        toTransform.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }


    public long readLong() throws io.elmelix.mio.config.lhrb.LhrbParseException {
        ensureAvailable(8);
        long value = 0L;
        byte[] d = (byte[]) this.data;
        int p = this.position;
        int i = 0;
        while (i < 8) {
            // Each byte is widened to long before shifting; an int shift would wrap at 32 bits and
            // corrupt the top four bytes.
            long b = (long) ((int) d[p + i] & 0xff) << (i * 8);
            value |= b;
            i++;
        }
        // Position moves only after ensureAvailable succeeds, so a failed read leaves it where it
        // was.
        this.position += 8;
        return value;
    }

    @Override
    public int getStart(int i) {
        org.joni.Region region = (org.joni.Region) this.data;
        int beg = region.getBeg(i);
        // Negative begins, such as -1 for an unmatched group, are clamped to 0.
        if (beg > 0) {
            return beg;
        }
        return 0;
    }

    public void ensureAvailable(int len) throws io.elmelix.mio.config.lhrb.LhrbParseException {
        // With a 10-byte array, position 4 and need 8, 12 exceeds 10 and the read is refused.
        if (this.position + len > ((byte[]) this.data).length) {
            throw new io.elmelix.mio.config.lhrb.LhrbParseException("数据截断 at offset " + this.position
                    + " (need " + len + ")");
        }
    }
}
