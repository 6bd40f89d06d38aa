// Stand-in for the Mapbox location component's pulsing animator: a ValueAnimator over objects that
// remembers the value it animates towards (ViewAnimationListener restarts it from 0 on each repeat).
package animators;

import android.animation.ValueAnimator;

public class ObjectValueAnimator extends ValueAnimator {
    public Object endValue;
}
