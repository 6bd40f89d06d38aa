package app.gesture;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates a PhotoZoomer from one zoom to another around a focal point, in 200 ms.
 */
public final class ScaleRunnable implements Runnable {
    public static final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final PhotoZoomer zoomer;
    public final float fromScale;
    public final float toScale;
    public final float focalX;
    public final float focalY;
    public final long startTime = SystemClock.uptimeMillis();

    public ScaleRunnable(PhotoZoomer zoomer, float fromScale, float toScale, float focalX, float focalY) {
        this.zoomer = zoomer;
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.focalX = focalX;
        this.focalY = focalY;
    }

    @Override
    public void run() {
        float t = Math.min(1.0F, (SystemClock.uptimeMillis() - startTime) / 200.0F);
        t = interpolator.getInterpolation(t);
        float scale = fromScale + t * (toScale - fromScale);
        float delta = scale / zoomer.getScale();
        zoomer.matrix.postScale(delta, delta, focalX, focalY);
        zoomer.applyMatrix();
        if (t < 1.0F) {
            zoomer.getImageView().postOnAnimation(this);
        }
    }
}
