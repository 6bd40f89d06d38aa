package routing;

import android.net.Uri;

import java.util.List;

import app.model2.Currency;
import app.model2.StatusResponse;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import service.DriverService;

/**
 * The status call the driver service sends once for the current order while the driver is at the
 * pickup point or on the ride: the order and its version, the accept and cancel times, the
 * currency, the pending requests and whether the driver's action was taken. Its reply is a status
 * like the poll's.
 */
public final class StatusSender extends ApiClient {
    public final DriverService service;

    public StatusSender(DriverService service) {
        super(service, StatusResponse.class);
        this.service = service;
    }

    public void send(String orderId, int orderVersion, int acceptSeconds, int cancelSeconds, Currency currency,
                     List pending, boolean action, String sound) {
        StringBuilder query = new StringBuilder("order_id=").append(Uri.encode(orderId));
        query.append("&order_ver=").append(orderVersion);
        query.append("&accept=").append(acceptSeconds);
        query.append("&cancel=").append(cancelSeconds);
        if (currency != null && currency.currencyCode != null) {
            query.append("&currency=").append(Uri.encode(currency.currencyCode));
        }
        query.append("&action=").append(action ? 1 : 0);
        appendOrders(query, 0, pending);
        if (sound != null && sound.length() != 0) {
            query.append(sound);
        }
        send(1, "status", query.toString());
    }

    @Override
    public Object passThrough(Object value) {
        TelemetryCollector.updateEntryChecksums(((StatusResponse) value).status);
        return value;
    }

    @Override
    public void onResponse(Object result, ConfigData meta) {
        DriverService service = this.service;
        service.removeListener(this);
        service.firstStatusPending = false;
        StatusResponse response = (StatusResponse) result;
        if (meta.notifyOnChange && response != null && response.status != null) {
            service.handleServerUpdate(response.status, meta, null, orders, 1);
        } else {
            // not answered: the next poll may send it again
            service.isLoaded = false;
        }
    }
}
