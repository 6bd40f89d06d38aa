/*
 * Immutable holder for a CarsActivity reference, set once at construction.
 */
package app.activity;

import activities.cars.CarsActivity;

public final class ActivityHolder {
    public final CarsActivity activity;

    public ActivityHolder(CarsActivity activity) {
        this.activity = activity;
    }
}
