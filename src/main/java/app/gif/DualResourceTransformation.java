/*
 * Applies a transformation to whichever resource a DualResource holds, returning a new holder only
 * when the transformation produced a different resource. The two-argument constructor that takes a
 * pool derives the GIF transformation from the bitmap one.
 */
package app.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.load.Transformation;

public class DualResourceTransformation implements Transformation<DualResource> {
  public final Transformation<Bitmap> bitmapTransformation;
  public final Transformation<GifDrawable> gifTransformation;

  public DualResourceTransformation(BitmapPool bitmapPool,
                                    Transformation<Bitmap> bitmapTransformation) {
    this(bitmapTransformation,
        new GifDrawableTransformation(bitmapTransformation, bitmapPool));
  }

  public DualResourceTransformation(Transformation<Bitmap> bitmapTransformation,
                                    Transformation<GifDrawable> gifTransformation) {
    this.bitmapTransformation = bitmapTransformation;
    this.gifTransformation = gifTransformation;
  }

  @Override
  public Resource<DualResource> transform(Resource<DualResource> resource, int outWidth, int outHeight) {
    Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
    Resource<GifDrawable> gifResource = resource.get().getGifResource();

    // The bitmap branch is tried first; a null transformation for the held type leaves the
    // resource untouched.
    if (bitmapResource != null && bitmapTransformation != null) {
      Resource<Bitmap> transformedResource =
          bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
      // When the transformation hands back the same resource, the original holder is returned
      // unchanged; otherwise a new holder pairs the result with the other field, which the
      // DualResource constructor forces to be null.
      if (!bitmapResource.equals(transformedResource)) {
        resource =
            new DualResourceHolder(new DualResource(transformedResource, resource.get().getGifResource()));
      }
    } else if (gifResource != null && gifTransformation != null) {
      Resource<GifDrawable> transformedResource =
          gifTransformation.transform(gifResource, outWidth, outHeight);
      if (!gifResource.equals(transformedResource)) {
        resource =
            new DualResourceHolder(new DualResource(resource.get().getBitmapResource(), transformedResource));
      }
    }
    return resource;
  }

  @Override
  public String getId() {
    // Only the bitmap transformation's id is used; the GIF transformation's id does not affect it.
    return bitmapTransformation.getId();
  }

}
