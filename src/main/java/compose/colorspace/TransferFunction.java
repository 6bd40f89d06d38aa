/*
 * Evaluates a transfer curve built from TransferParameters, with the mode choosing one of eight
 * formulas. Modes 0, 1, 4 and 5 delegate to static helpers on ColorSpaces. Modes 2 and 3 are
 * piecewise: they use slope d below threshold e and a power of the scaled, offset input at or
 * above it. Mode 6 and the default are the matching inverses, and they compare their input against
 * e * d.
 */
package compose.colorspace;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {
    public final int mode;
    public final TransferParameters parameters;

    public TransferFunction(TransferParameters transferParameters, int mode) {
        this.mode = mode;
        this.parameters = transferParameters;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double a(double d) {
        TransferParameters transferParameters = this.parameters;
        switch (this.mode) {
            case 0: {
                float[] values = ColorSpaces.a;
                return ColorSpaces.a(transferParameters, d);
            }
            case 1: {
                float[] values = ColorSpaces.a;
                return ColorSpaces.c(transferParameters, d);
            }
            case 2: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double gamma = transferParameters.a;
                // For example, take a = 2.4, b = 1/1.055, c = 0.055/1.055, d = 1/12.92 and e =
                // 0.04045. An input of 0.5 gives ((0.5 + 0.055)/1.055)^2.4 ≈ 0.214, and an input
                // of 0.02 gives 0.02/12.92 ≈ 0.00155.
                return d >= threshold ? Math.pow((scale * d) + offset, gamma) : slope * d;
            }
            case 3: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double curveOffset = transferParameters.f;
                double linearOffset = transferParameters.g;
                double gamma = transferParameters.a;
                // Same shape as mode 2, except that f is added on the curve branch and g on the
                // linear branch.
                return d >= threshold ? Math.pow((scale * d) + offset, gamma) + curveOffset : (d * slope) + linearOffset;
            }
            case 4: {
                float[] values = ColorSpaces.a;
                return ColorSpaces.b(transferParameters, d);
            }
            case 5: {
                float[] values = ColorSpaces.a;
                return ColorSpaces.d(transferParameters, d);
            }
            case 6: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double gamma = transferParameters.a;
                // Inverse of mode 2. With the parameters above, 0.214 is at least e * d ≈ 0.00313,
                // so it maps back through 0.214^(1/2.4) * 1.055 - 0.055 ≈ 0.5.
                return d >= threshold * slope ? (Math.pow(d, 1.0d / gamma) - offset) / scale : d / slope;
            }
            default: {
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double curveOffset = transferParameters.f;
                double linearOffset = transferParameters.g;
                double gamma = transferParameters.a;
                // Inverse of mode 3: f is subtracted before the root and g before dividing by d,
                // which undoes the offsets mode 3 adds.
                return d >= threshold * slope ? (Math.pow(d - curveOffset, 1.0d / gamma) - offset) / scale : (d - linearOffset) / slope;
            }
        }
    }
}
