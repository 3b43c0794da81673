/*
 * Supplies encoders and decoders for source data T and resource Z; the cache decoder rebuilds Z
 * from a File.
 */
package load.provider;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

public interface LoadProvider<T, Z> {
    Encoder<T> getSourceEncoder();

    ResourceEncoder<Z> getResourceEncoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    ResourceDecoder<File, Z> getCacheDecoder();
}
