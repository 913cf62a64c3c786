/*
 * Converts one decoded Resource into another, given the decode Options.
 */
package app.decode;

import app.imagecodec.Options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer {

  Resource transform(Resource toTransform, Options options);
}
