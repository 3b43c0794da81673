package app.gif;

import com.bumptech.glide.load.engine.Resource;

import source.ImageSource;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * A wrapper ResourceDecoder that adapts an ResourceDecoder that works with ImageSources
 * such that it works with InputStreams.
 */
public class StreamDualDecoder implements ResourceDecoder<InputStream, DualResource> {
  public final ResourceDecoder<ImageSource, DualResource> decoder;

  public StreamDualDecoder(ResourceDecoder<ImageSource, DualResource> decoder) {
    this.decoder = decoder;
  }

  /**
   * The ImageSource always has a non-null stream and a null key. A DualResourceDecoder therefore
   * takes its buffered, type-sniffing path.
   */
  @Override
  public Resource<DualResource> decode(InputStream source, int width, int height)
      throws IOException {
    return decoder.decode(new ImageSource(source, null), width, height);
  }

  @Override
  public String getId() {
    return decoder.getId();
  }
}
