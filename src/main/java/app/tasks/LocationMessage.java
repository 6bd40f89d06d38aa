package app.tasks;

import android.location.Location;

import java.lang.ref.WeakReference;

import app.assetcache.Tag;

/** One location for the track pipe (AddressTarget message 1), stored under the token it was taken with. */
public final class LocationMessage {
    public final WeakReference<Tag> listenerRef;
    public final String token;
    public final Location location;
    public final int extra;
    public final long timestamp;

    public LocationMessage(WeakReference<Tag> listenerRef, String token, Location location, int extra, long timestamp) {
        this.listenerRef = listenerRef;
        this.token = token;
        this.location = location;
        this.extra = extra;
        this.timestamp = timestamp;
    }
}
