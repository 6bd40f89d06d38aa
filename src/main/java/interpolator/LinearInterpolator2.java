/*
 * Identity time interpolator: each input fraction is returned unchanged, giving a constant-speed
 * animation.
 */
package interpolator;

import android.animation.TimeInterpolator;

public final class LinearInterpolator2 implements TimeInterpolator {

  @Override
  public float getInterpolation(float input) {
    return input;
  }
}
