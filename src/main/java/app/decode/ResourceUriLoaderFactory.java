/*
 * Plays two roles sharing one Resources. As a transformer it wraps a Bitmap resource in a lazily
 * created BitmapDrawable resource. As a Glide model loader factory it builds a ResourceLoader,
 * which turns resource ids into Uris and delegates to a Uri loader chosen by kind. Kind 1 opens
 * AssetFileDescriptors, kind 2 opens InputStreams, and any other kind passes the Uri itself
 * through the unit loader.
 */
package app.decode;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import app.imagecodec.Options;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;

public final class ResourceUriLoaderFactory implements ResourceTransformer, ModelLoaderFactory {
  public final Resources resources;
  public final int kind;

  public ResourceUriLoaderFactory(Resources resources, int inflater){
    kind = inflater;
    this.resources = resources;
  }


  @Override
  public Resource transform(Resource toTransform, Options options) {
    // A null input yields null instead of a wrapper around nothing.
    return toTransform == null ? null : LazyBitmapDrawableResource.obtain(resources, toTransform);
  }


    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (kind) {
            case 1: {
                ModelLoader descriptors =
                        multiFactory.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceLoader(resources, descriptors);
            }
            case 2: {
                ModelLoader streams = multiFactory.build(Uri.class, InputStream.class);
                return new ResourceLoader(resources, streams);
            }
            default: {
                // The unit loader hands the model back as its own data, so the result is the Uri
                // rather than opened content.
                ModelLoader uriFactory = UnitModelLoader.getInstance();
                return new ResourceLoader(resources, uriFactory);
            }
        }
    }

    @Override
    public void teardown() {
    }
}
