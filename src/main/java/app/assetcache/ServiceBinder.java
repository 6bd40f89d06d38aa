package app.assetcache;

import android.os.Binder;

import service.DriverService;

/**
 * Carries the service instance; clients reach it through the service field.
 */
public final class ServiceBinder extends Binder {
    public final DriverService service;

    public ServiceBinder(DriverService service) {
        this.service = service;
    }
}
