/*
 * Computes a camera zoom from an animation fraction. The fraction is scaled, turned into a factor
 * by an exponential (inverted) or a ratio of cosh values, and the result is log(1/factor) divided
 * by ZoomMath.logBase, plus offset.
 */
package app.map.animation;

import app.ui.animation.CameraTypeEvaluator;

import java.io.Serializable;

import zoommath.ZoomMath;

public final class ZoomEvaluator implements CameraTypeEvaluator {
    public final double offset;
    public final double pitch;
    public final double scale;
    public final boolean inverted;
    public final double zoomEnd;
    public final double zoomStart;

    /**
     * The camera argument is accepted but not stored.
     */
    public ZoomEvaluator(double scale, CameraAnimatorFactory camera, double offset, boolean inverted, double zoomStart, double zoomEnd, double pitch) {
        this.scale = scale;
        this.offset = offset;
        this.inverted = inverted;
        this.zoomStart = zoomStart;
        this.zoomEnd = zoomEnd;
        this.pitch = pitch;
    }

    @Override
    public final boolean matchesAll(Serializable serializable, Object value, Object[] values) {
        // This reports a match only when scale is 0, the case where evaluate returns offset for
        // every fraction, since both branches then give factor 1.
        return this.scale == (double) 0.0F;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        double progress = (double) fraction;
        // A NaN fraction is treated as 0, which gives factor 1 and a result equal to offset.
        if (Float.isNaN(fraction)) {
            progress = (double) 0.0F;
        }

        progress *= this.scale;
        double factor;
        if (this.inverted) {
            byte direction;
            // direction is -1 when zoomStart is below zoomEnd. For example, with scale 1 and
            // fraction 1, factor is e^-1.42, so log(1/factor) is 1.42, and the result is 1.42 /
            // logBase + offset.
            if (this.zoomStart < this.zoomEnd) {
                direction = -1;
            } else {
                direction = 1;
            }

            factor = Math.exp(1.42D * progress * (double) direction);
        } else {
            double pitch = this.pitch;
            factor = Math.cosh(pitch) / Math.cosh(1.42D * progress + pitch);
        }

        return Math.log((double) 1 / factor) / ZoomMath.logBase + this.offset;
    }
}
