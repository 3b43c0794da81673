/*
 * Writes a DualResource by delegating to either the bitmap encoder or the GIF encoder, whichever
 * matches the resource it holds, and builds its cache id from both encoders.
 */
package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.ResourceEncoder;

import java.io.OutputStream;

/**
 * An {@link ResourceEncoder} for encoding a {@link DualResource}
 * to an {@link OutputStream}.
 */
public class DualResourceEncoder implements ResourceEncoder<DualResource> {
  public final ResourceEncoder<Bitmap> bitmapEncoder;
  public final ResourceEncoder<GifDrawable> gifEncoder;
  public String cachedId;

  public DualResourceEncoder(ResourceEncoder<Bitmap> bitmapEncoder,
                             ResourceEncoder<GifDrawable> gifEncoder) {
    this.bitmapEncoder = bitmapEncoder;
    this.gifEncoder = gifEncoder;
  }

  @Override
  public boolean encode(Resource<DualResource> data, OutputStream os) {
    DualResource dualResource = data.get();
    Resource<Bitmap> bitmapResource = dualResource.getBitmapResource();
    // A bitmap resource takes precedence; the GIF resource is encoded only when the bitmap
    // resource is null.
    return bitmapResource != null ? bitmapEncoder.encode(bitmapResource, os)
        : gifEncoder.encode(dualResource.getGifResource(), os);
  }

  @Override
  public String getId() {
    if (cachedId == null) {
      // Computed once on the first call: the bitmap encoder's id followed by the GIF encoder's id.
      cachedId = bitmapEncoder.getId() + gifEncoder.getId();
    }
    return cachedId;
  }
}
