// Stand-in for the Mapbox location component's holder of its running animator: ViewAnimationListener
// clears it when that animator ends.
package app.map.animation;

public class AnimationHolder {
    public AnimatorRef current;
}
