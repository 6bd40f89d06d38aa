// Stand-in for the Mapbox location component's reference to one running animator.
package app.map.animation;

import android.animation.Animator;

public class AnimatorRef {
    public Animator animator;
}
