/*
 * Picks the decoding path for an ImageSource. When the source has a stream, the stream is wrapped
 * in a buffered stream over a pooled byte array, its header is sniffed and the stream is rewound
 * before decoding. Sources without a stream go straight to the bitmap decoder. The type parser and
 * buffer opener can be replaced through the five-argument constructor.
 */
package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import source.ImageSource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteArrayPool;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Generates a DualResource from an {@link ImageSource} containing either the
 * bytes for a static image or animated GIF. The static image will be
 * decoded using the provided Bitmap decoder, and the GIF will be
 * decoded using the provided GIF decoder.
 */
public class DualResourceDecoder implements ResourceDecoder<ImageSource, DualResource> {
  /**
   * Shared defaults used by the three-argument constructor.
   */
  public static final DualResourceDecoder.ImageTypeParser defaultTypeParser = new DualResourceDecoder.ImageTypeParser();
  public static final DualResourceDecoder.BufferOpener defaultBufferOpener = new DualResourceDecoder.BufferOpener();

  public final ImageTypeParser typeParser;
  public final BufferOpener bufferOpener;
  public final ResourceDecoder<ImageSource, Bitmap> bitmapDecoder;
  public final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
  public final BitmapPool pool;
  /**
   * Built lazily by getId and reused afterwards.
   */
  public String cachedId;

  public DualResourceDecoder(ResourceDecoder<ImageSource, Bitmap> bitmapDecoder,
                             ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool pool) {
    this(bitmapDecoder, gifDecoder, pool, defaultTypeParser,
        defaultBufferOpener);
  }

  public DualResourceDecoder(ResourceDecoder<ImageSource, Bitmap> bitmapDecoder,
                             ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool pool,
                             ImageTypeParser typeParser, BufferOpener bufferOpener) {
    this.bitmapDecoder = bitmapDecoder;
    this.gifDecoder = gifDecoder;
    this.pool = pool;
    this.typeParser = typeParser;
    this.bufferOpener = bufferOpener;
  }

  @Override
  public Resource<DualResource> decode(ImageSource source, int width, int height)
      throws IOException {
    ByteArrayPool byteArrayPool = ByteArrayPool.get();
    // The borrowed array backs the buffered stream, and the finally block returns it to the pool
    // even when decoding throws.
    byte[] bytes = byteArrayPool.getBytes();
    DualResource result = null;
    try {
      result = decodeData(source, width, height, bytes);
    } finally {
      byteArrayPool.releaseBytes(bytes);
    }
    // A null from the decoders yields null rather than an empty holder, since DualResourceHolder
    // rejects a null DualResource.
    return result != null ? new DualResourceHolder(result) : null;
  }

  public final DualResource decodeData(ImageSource source, int width, int height, byte[] bytes)
      throws IOException {
    // Without a stream there is nothing to sniff, so the whole source is handed to the bitmap
    // decoder.
    if (source.getStream() != null) {
      return decodeWithBuffer(source, width, height, bytes);
    } else {
      return decodeBitmap(source, width, height);
    }
  }

  public final DualResource decodeBitmap(ImageSource source, int width, int height)
      throws IOException {
    Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
    return bitmapResource != null ? new DualResource(bitmapResource, null /*gifResource*/) : null;
  }

  public final DualResource decodeGif(InputStream is, int width, int height)
      throws IOException {
    Resource<GifDrawable> result = gifDecoder.decode(is, width, height);
    if (result != null) {
      GifDrawable drawable = result.get();
      // Only a GIF with more than one frame stays a GifDrawable; a one-frame GIF becomes a pooled
      // BitmapResource of its first frame, so it is later stored and transformed as a plain
      // bitmap.
      if (drawable.getFrameCount() > 1) {
        return new DualResource(null /*bitmapResource*/, result);
      } else {
        // just convert to Bitmap and go from there
        return new DualResource(new BitmapResource(drawable.getFirstFrame(), pool), null);
      }
    }
    return null;
  }

  public final DualResource decodeWithBuffer(ImageSource source, int width, int height,
                                               byte[] bytes) throws IOException {
    InputStream bis = bufferOpener.openBuffered(source.getStream(), bytes);
    // The mark lets reset rewind over the bytes the header parser reads, so the chosen decoder
    // sees the image from its first byte; 2048 is the mark's read limit.
    bis.mark(2048);
    ImageHeaderParser.ImageType type = typeParser.getImageType(bis);
    bis.reset();
    // result stays null for a non-GIF type or a failed GIF decode, and the fallback then wraps the
    // same buffered stream in a new ImageSource that keeps the original key.
    DualResource result = null;
    if (type == ImageHeaderParser.ImageType.GIF) {
      result = decodeGif(bis, width, height);
    }
    // Decoding the gif may have failed, fall back to decoding as a bitmap.
    return result != null ? result : decodeBitmap(new ImageSource(bis, source.getKey()), width, height);
  }

  @Override
  public String getId() {
    if (cachedId == null) {
      // The GIF decoder's id comes first, followed by the bitmap decoder's id.
      cachedId = gifDecoder.getId() + bitmapDecoder.getId();
    }
    return cachedId;
  }

  public static class ImageTypeParser {
    public ImageHeaderParser.ImageType getImageType(InputStream is) throws IOException {
      return new ImageHeaderParser(is).getType();
    }
  }

  public static class BufferOpener {
    public InputStream openBuffered(InputStream is, byte[] bytes) {
      return new RecyclableBufferedInputStream(is, bytes);
    }
  }
}
