// Stands in for androidx.interpolator's FastOutSlowInInterpolator (an AAR): the standard easing curve,
// here as the framework's PathInterpolator through the same control points.
package androidx.interpolator.view.animation;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
