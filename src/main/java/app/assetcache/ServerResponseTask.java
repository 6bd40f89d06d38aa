package app.assetcache;

import android.location.Location;

import app.model2.OrderInfo;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import config.RouteOption;
import service.DriverService;

/**
 * The answer to the driver service's status poll (TaskRunnable kind 15): an OrderInfo with the
 * balance, the current order and the orders or preorders the poll asked for (mask 1 or 2).
 */
public final class ServerResponseTask extends ApiClient {
    public final DriverService service;
    public final int mask;
    public final String error;
    public final Location location;
    public final String deviceKey;
    public final String points;
    public final String points2;
    public final RouteOption[] routeOptions;

    public ServerResponseTask(DriverService service, int mask, String error, Location location, String deviceKey,
                              String points, String points2, RouteOption[] routeOptions) {
        super(service, OrderInfo.class);
        this.service = service;
        this.mask = mask;
        this.error = error;
        this.location = location;
        this.deviceKey = deviceKey;
        this.points = points;
        this.points2 = points2;
        this.routeOptions = routeOptions;
    }

    @Override
    public void onResponse(Object result, ConfigData meta) {
        OrderInfo info = (OrderInfo) result;
        DriverService service = this.service;
        // The next poll may go out once this one is answered, whatever the answer.
        service.hasRoute = false;
        service.removeListener(this);
        if (!meta.notifyOnChange || info == null) {
            return;
        }
        // The error the poll reported has reached the server; it is not sent again.
        if (error != null && error.equals(service.lastError)) {
            service.active2 = true;
        }
        service.handleServerUpdate(info, meta, null, orders, mask);
    }
}
