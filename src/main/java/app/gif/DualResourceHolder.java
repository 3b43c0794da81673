/*
 * Adapts a DualResource to the Resource interface, taking its size from the held resource and
 * having recycle release whichever inner resource is present.
 */
package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.Objects;

public class DualResourceHolder implements Resource<DualResource> {
  public final DualResource wrapper;

  public DualResourceHolder(DualResource wrapper) {
    // A null wrapper throws NullPointerException with this message at construction.
    this.wrapper = Objects.requireNonNull(wrapper, "Data must not be null");
  }

  @Override
  public DualResource get() {
    return wrapper;
  }

  @Override
  public int getSize() {
    return wrapper.getSize();
  }

  @Override
  public void recycle() {
    Resource<Bitmap> bitmapResource = wrapper.getBitmapResource();
    // Both fields are checked, so recycle works whichever of the two is set.
    if (bitmapResource != null) {
      bitmapResource.recycle();
    }
    Resource<GifDrawable> gifResource = wrapper.getGifResource();
    if (gifResource != null) {
      gifResource.recycle();
    }
  }
}
