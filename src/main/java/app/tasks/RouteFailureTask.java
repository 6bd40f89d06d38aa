package app.tasks;

import service.DriverService;

/** Posted when the track pipe gave up reading the route: the service's upload round starts over. */
public final class RouteFailureTask implements Runnable {
    public final LocationRequest2 request;
    public final int kind;

    public RouteFailureTask(LocationRequest2 request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object listener = this.request.listenerRef.get();
        if (listener != null) ((DriverService) listener).resetRetryState();
    }
}
