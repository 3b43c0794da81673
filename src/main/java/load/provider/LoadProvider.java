package load.provider;

import codec.Encoder;
import codec.ResourceDecoder;
import codec.ResourceEncoder;

import java.io.File;

/**
 * Supplies the encoders and decoders for one pair of source type T and resource type Z.
 */
public interface LoadProvider<T, Z> {
    Encoder<T> getSourceEncoder();

    ResourceEncoder<Z> getResourceEncoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    ResourceDecoder<File, Z> getCacheDecoder();
}
