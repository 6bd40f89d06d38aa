/*
 * Interpolator that normalizes Easing2's curve so that input 1 maps to 1; input 0 gives a curve
 * value of -1+1=0 and so returns 0.
 */
package camera;

import android.view.animation.Interpolator;

public final class FocusEasing implements Interpolator {

    @Override
    public final float getInterpolation(float input) {
        final float scale = Easing2.NORM_SCALE * Easing2.exponentialEase(input);
        if (scale > 0) {
            return scale + Easing2.OFFSET;
        } else {
            return scale;
        }
    }
}
