/*
 * Tests LoadProviderRegistry and ChainedLoadProvider as plain JUnit, with no Android runner. The
 * registry returns what was put for a pair of classes, and for any other pair the shared
 * EmptyLoadProvider.empty() instance, whose source decoder is null. A ChainedLoadProvider answers
 * from its delegate until a setter overrides a part, and a clone takes overrides without passing
 * them back to the original.
 */
package load.provider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;

public class LoadProviderTest {

    @Test
    public void registryAnswersEmptyProviderForAnUnknownPair() {
        LoadProviderRegistry registry = new LoadProviderRegistry();
        LoadProvider<InputStream, String> known = new EmptyLoadProvider<>();
        // The entry is keyed by both classes, so a File/String lookup does not reach it.
        registry.put(InputStream.class, String.class, known);
        assertSame(known, registry.get(InputStream.class, String.class));
        LoadProvider<File, String> unknown = registry.get(File.class, String.class);
        // assertSame proves the fallback is the one shared empty instance, not a new one per
        // lookup.
        assertSame(EmptyLoadProvider.empty(), unknown);
        assertNull(unknown.getSourceDecoder());
    }

    @Test
    public void chainedProviderOverridesWhatIsSetAndFallsBackToItsDelegate() {
        // decoder() returns a new object on each call, so the two decoders are distinct and
        // assertSame can tell which one answered.
        ResourceDecoder<InputStream, String> delegateDecoder = decoder();
        ResourceDecoder<InputStream, String> ownDecoder = decoder();
        ResourceEncoder<String> encoder = new com.bumptech.glide.load.resource.NullResourceEncoder<>();
        // The delegate returns null for every part the test does not check; only the resource
        // encoder and the source decoder matter here.
        ChainedLoadProvider<Object, InputStream, String, String> chained = new ChainedLoadProvider<>(
                new ModelLoadProvider<Object, InputStream, String, String>() {
                    public ModelLoader<Object, InputStream> getModelLoader() { return null; }
                    public ResourceTranscoder<String, String> getTranscoder() { return null; }
                    public com.bumptech.glide.load.Encoder<InputStream> getSourceEncoder() { return null; }
                    public ResourceEncoder<String> getResourceEncoder() { return encoder; }
                    public ResourceDecoder<InputStream, String> getSourceDecoder() { return delegateDecoder; }
                    public ResourceDecoder<File, String> getCacheDecoder() { return null; }
                });
        assertSame(delegateDecoder, chained.getSourceDecoder());
        // The clone is taken before any override, so setting the copy's decoder must leave the
        // original still reading the delegate's.
        ChainedLoadProvider<Object, InputStream, String, String> copy = chained.clone();
        copy.setSourceDecoder(ownDecoder);
        assertSame(ownDecoder, copy.getSourceDecoder());
        assertSame(delegateDecoder, chained.getSourceDecoder());
        // A part not set on the copy still comes from the same delegate.
        assertSame(encoder, copy.getResourceEncoder());
    }

    /**
     * The decoder is never run: decode returns null, and getId only makes it a complete
     * ResourceDecoder.
     */
    private static ResourceDecoder<InputStream, String> decoder() {
        return new ResourceDecoder<InputStream, String>() {
            public com.bumptech.glide.load.engine.Resource<String> decode(InputStream source, int w, int h) { return null; }
            public String getId() { return "decoder"; }
        };
    }
}
