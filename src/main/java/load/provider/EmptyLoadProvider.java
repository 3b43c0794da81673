/*
 * A null-object LoadProvider: every getter returns null, and one shared instance serves every pair
 * of types.
 */
package load.provider;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;

public class EmptyLoadProvider<T, Z> implements LoadProvider<T, Z> {
    public static final LoadProvider<?, ?> EMPTY_PROVIDER = new EmptyLoadProvider();

    @SuppressWarnings("unchecked")
    public static <T, Z> LoadProvider<T, Z> empty() {
        // The unchecked cast holds because the instance keeps no typed state and only returns
        // null, so it fits any T and Z.
        return (LoadProvider<T, Z>) EMPTY_PROVIDER;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getResourceEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }
}
