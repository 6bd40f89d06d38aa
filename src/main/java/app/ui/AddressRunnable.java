package app.ui;

import activities.DesiredAddressActivity;
import app.download2.City;

/**
 * Runs the activity's onPointReached with the latitude, longitude, radius and City captured at
 * construction. Every run uses the same values.
 */
public final class AddressRunnable implements Runnable {
    public final DesiredAddressActivity activity;
    public final City callback;
    public final double latitude;
    public final double longitude;
    public final int radius;

    public AddressRunnable(DesiredAddressActivity activity, double latitude, double longitude, int radius, City city) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.callback = city;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.onPointReached(this.latitude, this.longitude, this.radius, this.callback);
    }
}
