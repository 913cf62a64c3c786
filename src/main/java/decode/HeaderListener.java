package decode;

import android.graphics.ImageDecoder;
import android.util.Size;

import app.imagecodec.Options;

/**
 * Decodes an image at the requested size, keeping its aspect ratio; Integer.MIN_VALUE for width or
 * height keeps the original size.
 */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public HeaderListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || size.getWidth() <= 0 || size.getHeight() <= 0) {
            return;
        }
        float scale = Math.min(width / (float) size.getWidth(), height / (float) size.getHeight());
        decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
    }
}
