/*
 * Extends LoadProvider with the transcoder from Z to R and the loader that turns a model A into
 * data T.
 */
package load.provider;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public interface ModelLoadProvider<A, T, Z, R> extends LoadProvider<T, Z> {
    ResourceTranscoder<Z, R> getTranscoder();

    ModelLoader<A, T> getModelLoader();
}
