/*
 * Abstract drawable that can be started and stopped as an Animatable, set to a given frame, and
 * asked whether it is ready.
 */
package app.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatableDrawable extends Drawable implements Animatable {
  public abstract void setAnimationFrame(int frame);

  public abstract boolean isReady();
}
