/*
 * Glide resource that keeps one non-null drawable and gives each get call a new drawable from its
 * constant state, so callers don't share one instance.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource<T> {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = Objects.requireNonNull(drawable, "Drawable must not be null!");
  }

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    return (T) drawable.getConstantState().newDrawable();
  }
}
