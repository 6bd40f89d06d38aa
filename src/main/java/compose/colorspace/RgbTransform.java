/*
 * DoubleFunction tied to an Rgb color space that pairs one of its functions with a clamp, using e
 * and f from the Rgb as bounds.
 */
package compose.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import app.defaults.RangeUtils;

public final class RgbTransform implements DoubleFunction {
    public final int mode;
    public final Rgb rgb;

    public RgbTransform(Rgb rgb, int mode) {
        this.mode = mode;
        this.rgb = rgb;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double d) {
        switch (this.mode) {
            case 0:
                Rgb rgb = this.rgb;
                // Mode 0 applies k first and then bounds its output by e and f through
                // RangeUtils.coerceIn.
                return RangeUtils.coerceIn(rgb.k.a(d), rgb.e, rgb.f);
            default:
                Rgb rgb2 = this.rgb;
                // Mode 1 bounds the input first, so n only receives values limited by e and f.
                return rgb2.n.a(RangeUtils.coerceIn(d, rgb2.e, rgb2.f));
        }
    }
}
