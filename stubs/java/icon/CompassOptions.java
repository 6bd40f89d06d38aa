// Stand-in for the lookup of Mapbox Navigation's camera states (see puck.PuckController): state 1 (idle) to 5
// (overview) as positions 0 to 4.
package icon;

public final class CompassOptions {
    private CompassOptions() {
    }

    public static int indexOf(int state) {
        return state - 1;
    }
}
