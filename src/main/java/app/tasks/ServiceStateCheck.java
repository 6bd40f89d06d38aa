/*
 * Runnable that resends the saved token for a DriverService if the request that queued it is still
 * current, recording in hasMapView whether ServiceMessenger.sendOrQueue returned true.
 */
package app.tasks;

import app.AppState;
import service.DriverService;

public final class ServiceStateCheck implements Runnable {
    public final LocationRequest2 request;
    public ServiceStateCheck(LocationRequest2 request) {
        this.request = request;
    }

    @Override
    public final void run() {
        LocationRequest2 request2 = this.request;
        app.assetcache.Tag listener = (app.assetcache.Tag) request2.listenerRef.get();
        if (listener != null) {
            int version = request2.retryCount;
            DriverService driverService = (DriverService) listener;
            // Skips the work if retryCount changed since this request or screenRequestPending is set.
            if (version != driverService.retryCount || driverService.screenRequestPending) return;
            String token = AppState.loadToken(driverService);
            // With an empty token nothing is sent and hasMapView becomes false; the request's
            // retryCount is passed on as the version.
            boolean z = false;
            if (token.length() > 0) {
                z = ServiceMessenger.sendOrQueue(driverService, token, true, version);
            }
            driverService.hasMapView = z;
        }
    }
}
