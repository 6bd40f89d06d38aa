package app.ui;

/**
 * Only holds a maps.MapController2 reference and has no behavior of its own.
 */
public final class StateHolder {

    public final maps.MapController2 delegate;

    public StateHolder(maps.MapController2 locationMapController) {
        this.delegate = locationMapController;
    }
}
