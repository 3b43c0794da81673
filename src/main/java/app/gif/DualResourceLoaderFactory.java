package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import source.ImageSource;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import load.provider.LoadProvider;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.File;
import java.io.InputStream;

/**
 * Creates a provider for loads whose resources hold either a Bitmap or a GifDrawable.
 *
 * <p> This class encodes either Gifs or Bitmaps depending on which type of resource was decoded
 * during load and decodes cached data again as either a Bitmap or a GifDrawable.
 */
public class DualResourceLoaderFactory implements LoadProvider<ImageSource, DualResource> {
  public final ResourceEncoder<DualResource> encoder;
  public final Encoder<ImageSource> sourceEncoder;
  public final ResourceDecoder<ImageSource, DualResource> dualDecoder;
  public final ResourceDecoder<File, DualResource> fileDecoder;

  /**
   * Source data goes through the combined decoder. Cached files are read back through that same
   * decoder, adapted to streams, so cached data is sniffed as GIF or static just like fresh data.
   * Source encoding uses the bitmap provider's encoder only.
   */
  public DualResourceLoaderFactory(LoadProvider<ImageSource, Bitmap> bitmapProvider,
                                   LoadProvider<InputStream, GifDrawable> gifProvider, BitmapPool bitmapPool) {
    DualResourceDecoder dualDecoder = new DualResourceDecoder(bitmapProvider.getSourceDecoder(),
        gifProvider.getSourceDecoder(), bitmapPool);
    this.fileDecoder = new FileToStreamDecoder<>(new StreamDualDecoder(dualDecoder));
    this.dualDecoder = dualDecoder;
    this.encoder = new DualResourceEncoder(bitmapProvider.getResourceEncoder(),
        gifProvider.getResourceEncoder());
    this.sourceEncoder = bitmapProvider.getSourceEncoder();
  }

  @Override
  public ResourceDecoder<File, DualResource> getCacheDecoder() {
    return fileDecoder;
  }

  @Override
  public ResourceDecoder<ImageSource, DualResource> getSourceDecoder() {
    return dualDecoder;
  }

  @Override
  public ResourceEncoder<DualResource> getResourceEncoder() {
    return encoder;
  }

  @Override
  public Encoder<ImageSource> getSourceEncoder() {
    return sourceEncoder;
  }
}
