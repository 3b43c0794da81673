package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A class for holding and managing a Bitmap or GifDrawable resource
 * that can provide a byte size.
 * You should only ever have a single non-null value or an exception will be thrown.
 */
public class DualResource {
  public final Resource<Bitmap> bitmapResource;
  public final Resource<GifDrawable> gifResource;

  /**
   * Exactly one of the two resources must be non-null. Passing both or neither throws
   * IllegalArgumentException, so callers can rely on one side always being set.
   */
  public DualResource(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
    if (bitmapResource != null && gifResource != null) {
      throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif"
          + " resource, not both");
    }
    if (bitmapResource == null && gifResource == null) {
      throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
    }
    this.bitmapResource = bitmapResource;
    this.gifResource = gifResource;
  }

  public Resource<Bitmap> getBitmapResource() {
    return bitmapResource;
  }

  public Resource<GifDrawable> getGifResource() {
    return gifResource;
  }

  /**
   * Relies on the constructor rule: when the bitmap side is null, the gif side is non-null.
   */
  public int getSize() {
    if (bitmapResource != null) {
      return bitmapResource.getSize();
    } else {
      return gifResource.getSize();
    }
  }

}
