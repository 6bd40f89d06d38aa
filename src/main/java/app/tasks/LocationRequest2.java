package app.tasks;

import java.lang.ref.WeakReference;

import app.assetcache.Tag;

/**
 * A request to the track pipe (AddressTarget) for one token: read the stored route (message 2), or
 * drop the records from startTime to endTime that the server has taken (message 3). retryCount is
 * the service's round the request belongs to; replies of an older round are dropped.
 */
public final class LocationRequest2 {
    public final WeakReference<Tag> listenerRef;
    public final String token;
    public final long startTime;
    public final long endTime;
    public final int retryCount;

    public LocationRequest2(WeakReference<Tag> listenerRef, String token, long startTime, long endTime, int retryCount) {
        this.listenerRef = listenerRef;
        this.token = token;
        this.startTime = startTime;
        this.endTime = endTime;
        this.retryCount = retryCount;
    }
}
