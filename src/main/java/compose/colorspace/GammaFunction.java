/*
 * Power-law DoubleFunction for Compose colors. Mode 0 raises the input to 1/exponent and any other
 * mode raises it to exponent.
 */
package compose.colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class GammaFunction implements DoubleFunction {
    public final int mode;
    public final double exponent;

    public GammaFunction(double exponent, int mode) {
        this.mode = mode;
        this.exponent = exponent;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double d) {
        switch (this.mode) {
            case 0:
                // Negative inputs become 0, which keeps Math.pow from returning NaN. For example,
                // exponent 2.2 and input 0.25 give about 0.533.
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, 1.0d / this.exponent);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, this.exponent);
        }
    }
}
