package app.decode;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import app.imagecodec.Options;

import java.io.InputStream;

import loader.DataLoader;
import loader.DataLoaderFactory;
import loader.IdentityLoader;
import loader.MultiLoaderFactory;
import loader.ResourceIdLoader;

import resource.Resource;

/**
 * kind chooses what a resource-id Uri is loaded through: 1 means asset file descriptors, 2 means
 * input streams, and any other value passes the Uri itself.
 */
public final class ResourceUriLoaderFactory implements ResourceTransformer, DataLoaderFactory {
  public final Resources resources;
  public final int kind;

  public ResourceUriLoaderFactory(Resources resources, int inflater){
    kind = inflater;
    this.resources = resources;
  }


  @Override
  public Resource transform(Resource toTransform, Options options) {
    // A null input stays null instead of being wrapped.
    return toTransform == null ? null : new drawable.DrawableResource(resources, toTransform);
  }


    @Override
    public DataLoader build(MultiLoaderFactory multiFactory) {
        switch (kind) {
            case 1: {
                DataLoader descriptors =
                        multiFactory.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceIdLoader(resources, descriptors);
            }
            case 2: {
                DataLoader streams = multiFactory.build(Uri.class, InputStream.class);
                return new ResourceIdLoader(resources, streams);
            }
            default: {
                // The identity loader hands the Uri on unchanged.
                IdentityLoader uriFactory = IdentityLoader.INSTANCE;
                return new ResourceIdLoader(resources, uriFactory);
            }
        }
    }

}
