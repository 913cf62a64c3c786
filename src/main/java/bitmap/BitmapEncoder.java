package bitmap;

import android.graphics.Bitmap;

import app.imagecodec.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap resource to a file: PNG when the bitmap has alpha, JPEG at quality 90 otherwise.
 */
public final class BitmapEncoder {

    public boolean encode(Resource resource, File file, Options options) {
        Bitmap bitmap = (Bitmap) resource.get();
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
