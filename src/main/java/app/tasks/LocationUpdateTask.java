package app.tasks;

import app.assetcache.LocationRequestTask;
import app.model2.Route;
import service.DriverService;

/**
 * Posted by the track pipe with the route it read for a request: the service sends it to the server
 * (LocationRequestTask drops the sent records from the pipe when the server took them). An empty
 * route ends the round.
 */
public final class LocationUpdateTask implements Runnable {
    public final LocationRequest2 request;
    public final Route route;
    public final boolean truncated;
    public final long lastTime;

    public LocationUpdateTask(LocationRequest2 request, Route route, boolean truncated, long lastTime) {
        this.request = request;
        this.route = route;
        this.truncated = truncated;
        this.lastTime = lastTime;
    }

    @Override
    public final void run() {
        DriverService service = (DriverService) this.request.listenerRef.get();
        if (service == null || this.request.retryCount != service.retryCount || service.screenRequestPending) return;
        long[] times = this.route.getTimestamps();
        if (times == null || times.length == 0) {
            service.hasMapView = false;
            return;
        }
        // the first time delta counts from 0, so it is the first point's time
        new LocationRequestTask(service, times[0], this.lastTime, service.idRegex)
                .send(new RequestParams("track", "", 1, this.route));
    }
}
