// Stand-in for the Mapbox location component's animation progress flag (the puck animator's state):
// only the member ViewAnimationListener sets.
package animators;

public class ProgressState {
    public boolean running;
}
