package app.ui;

/**
 * Registered with the map's compass: when the driver taps it, the map turns north and the click
 * handler tells the target.
 */
public final class CompassClickListener {

    public final maps.MapController2 target;

    public CompassClickListener(maps.MapController2 target) {
        this.target = target;
    }
}
