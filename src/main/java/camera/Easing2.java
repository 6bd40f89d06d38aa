/*
 * Exponential easing curve whose input is scaled by 8, plus two constants taken from its value at
 * input 1.
 */
package camera;

import app.compat.TextBuilderHelper;

public abstract class Easing2 {
    public static final float exponentialEase(float input) {
        final float x = input * 8.0f;
        if (x < 1.0f) {
            return (x - 1.0f) + ((float) Math.exp(-x));
        }
        return TextBuilderHelper.mapFloatRange(1.0f, (float) Math.exp(1 - x), 0.63212055f, 0.36787945f);

    }

    /**
     * NORM_SCALE makes the scaled curve equal 1 at input 1. OFFSET, which is 1 minus that product,
     * is zero up to float rounding.
     */
    public static final float NORM_SCALE = 1 / Easing2.exponentialEase(1.0f);
    public static final float OFFSET = 1 - (Easing2.exponentialEase(1.0f) * NORM_SCALE);
}
