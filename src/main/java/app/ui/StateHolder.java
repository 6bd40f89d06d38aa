package app.ui;

/**
 * Only holds a LocationMapController reference and has no behavior of its own.
 */
public final class StateHolder {

    public final LocationMapController delegate;

    public StateHolder(LocationMapController locationMapController) {
        this.delegate = locationMapController;
    }
}
