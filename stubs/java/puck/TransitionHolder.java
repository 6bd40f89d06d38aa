// Stand-in for Mapbox Navigation's camera transition holder: the transition that builds the camera animations.
package puck;

public class TransitionHolder {
    public final CameraTransition transition;

    public TransitionHolder(CameraTransition transition) {
        this.transition = transition;
    }
}
