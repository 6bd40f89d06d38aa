/*
 * Turns the String reply to a location request into a request sent to a per-account message pipe.
 * After the staleness checks, the reply's outcome drives two fields on the shared DriverService:
 * hasMapView and lastRecalcTime. A usable reply with a non-empty account token leads to a
 * LocationRequest2 carrying the token, the start and end times and the request id. That request is
 * sent at once as message 3 when the token already has a handler, or queued under the same code
 * while ServiceMessenger is starting.
 */
package app.assetcache;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import app.tasks.ConfigData;
import app.tasks.LocationRequest2;
import app.tasks.ServiceMessenger;

import service.DriverService;
import app.AppState;

public final class LocationRequestTask extends ReflectionBinding {
    public final long endTime;
    public final long startTime;
    public final DriverService service;
    public final int requestId;

    public LocationRequestTask(DriverService driverService, long startTime, long endTime, int requestId) {
        // String.class goes to the base class, matching the cast of the response to String in
        // onResponse.
        super(driverService, String.class);
        this.service = driverService;
        this.startTime = startTime;
        this.endTime = endTime;
        this.requestId = requestId;
    }

    @Override
    public final void onResponse(Object response, ConfigData reply) {
        String locationData = (String) response;
        // The weak self reference, not the service itself, is what each LocationRequest2 carries
        // back.
        WeakReference selfRef = this.service.selfRef;
        DriverService service = this.service;
        // Stale replies are dropped. Only the reply whose requestId still equals service.idRegex
        // is handled, and none while service.screenRequestPending is set.
        if (this.requestId != service.idRegex || service.screenRequestPending) {
            return;
        }

        // No usable response: mark inactive and retry after 10 seconds
        if (locationData == null || !reply.notifyOnChange) {
            service.hasMapView = false;
            // Example: a failed reply at elapsedRealtime 50000 ms sets lastRecalcTime to 60000 ms,
            // whereas a successful reply resets it to 0.
            service.lastRecalcTime = SystemClock.elapsedRealtime() + 10000L;
            return;
        }

        String accountToken = AppState.loadToken(service);
        int tokenLen = accountToken.length();

        if (tokenLen == 0) {
            // Unlike the failure branch above, lastRecalcTime is left as it was here.
            service.hasMapView = false;
            return;
        }

        service.hasMapView = true;
        service.lastRecalcTime = 0L;
        Handler pipeHandle = ServiceMessenger.fetchHandler(service, accountToken);
        long startTime = this.startTime;
        long endTime = this.endTime;
        int requestId = this.requestId;
        if (pipeHandle != null) {
            LocationRequest2 req = new LocationRequest2(selfRef, accountToken, startTime, endTime, requestId);
            Message msg = new Message();
            msg.what = 3;
            msg.obj = req;
            pipeHandle.sendMessage(msg);
            return;
        }

        // With no handler and ServiceMessenger not starting, the request is dropped, and only the
        // flag changes made above remain.
        if (ServiceMessenger.starting) {
            LocationRequest2 pipeData = new LocationRequest2(selfRef, accountToken, startTime, endTime, requestId);
            ServiceMessenger.enqueueMessage(accountToken, 3, pipeData);
        }
    }
}
