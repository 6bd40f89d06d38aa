package app.map.animation;

/**
 * Stands in for the Mapbox Maps camera animation plugin's MapAnimationOptions: who runs the
 * animation, how long it takes and after what delay.
 */
public final class AnimationOptions {
    public final String owner;
    public final Long duration;
    public final Long startDelay;

    public AnimationOptions(String owner, Long duration, Long startDelay) {
        this.owner = owner;
        this.duration = duration;
        this.startDelay = startDelay;
    }
}
