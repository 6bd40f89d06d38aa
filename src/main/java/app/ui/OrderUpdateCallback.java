/*
 * Pending request for an order that expects a StatusResponse. start sends a request_order query
 * made by buildQuery plus an optional source, and onResult hands the reply back to the activity
 * together with the key, range and timestamp given at construction. On failure the config goes to
 * TelemetryCollector.saveConfig, and the activity is finished when finishOnError is set.
 */
package app.ui;

import activities.BaseDriverActivity;

import android.net.Uri;

import app.App;

import app.model2.Currency;
import app.model2.NamedCount;
import app.model2.OrderInfo;
import app.model2.StatusResponse;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import java.util.List;

public final class OrderUpdateCallback extends PendingRequest {
    public final BaseDriverActivity activity;
    public final boolean finishOnError;
    public final int mode;
    public final String key;
    public final long rangeStart;
    public final long rangeEnd;
    public final long timestamp;

    public OrderUpdateCallback(BaseDriverActivity activity, boolean finishOnError, int mode,
                        String key, long rangeStart, long rangeEnd, long timestamp) {
        super(activity, StatusResponse.class, true);
        this.activity = activity;
        this.finishOnError = finishOnError;
        this.mode = mode;
        this.key = key;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        StatusResponse response = (StatusResponse) result;
        BaseDriverActivity activity = this.activity;
        // Controls are re-enabled before the outcome is checked, on both paths.
        activity.enableControls();

        // Success needs both notifyOnChange in the config and a non-null reply.
        boolean success = config.notifyOnChange && response != null;

        if (success) {
            // Only a successful reply resets the global retry counter.
            App.retryCount = 0;
            String message = response.message;
            OrderInfo orderInfo = response.status;
            // orders comes from PendingRequest and is passed on to the activity as the status
            // list.
            List statusList = this.orders;
            int callbackMode = this.mode;
            activity.onOrderResult(
                this.key, this.rangeStart, this.rangeEnd, this.timestamp,
                message, orderInfo, config, statusList, this.finishOnError, callbackMode);
        } else {
            TelemetryCollector.saveConfig(context, config);
            if (this.finishOnError) {
                // finishOnError closes the activity only on the failure path.
                activity.finish();
            }
        }
    }

    /**
     * Asks for the order: at its price (amount equal to minimum) the driver takes it, above it the
     * driver offers that price. The reply carries the driver's status.
     */
    public final void start(String orderId, long amount, long minimum, long maximum, Currency currency, String session,
                            int tag, List options, String source, String type) {
        StringBuilder query = new StringBuilder(buildQuery(orderId, amount, minimum, maximum, currency, tag, options, type));
        // source is appended last, and only when it is non-empty.
        if (source != null && source.length() != 0) {
            query.append("&source=").append(Uri.encode(source));
        }
        // The code 1, the action name request_order and the query are passed to send as they are.
        send(1, "request_order", query.toString());
    }

    /** The order request's query: the order, the amount asked for, the price range and the options chosen. */
    public static String buildQuery(String orderId, long amount, long minimum, long maximum, Currency currency, int tag,
                                    List options, String type) {
        StringBuilder query = new StringBuilder("id=").append(Uri.encode(orderId));
        query.append("&amount=").append(amount);
        query.append("&min=").append(minimum);
        // A maximum of zero or less is left out of the query entirely.
        if (maximum > 0L) {
            query.append("&max=").append(maximum);
        }
        // currency is added only when it and its code are non-null, and type only when non-empty;
        // both are URI-encoded.
        if (currency != null && currency.currencyCode != null) {
            query.append("&currency=").append(Uri.encode(currency.currencyCode));
        }
        query.append("&tag=").append(tag);
        if (type != null && type.length() != 0) {
            query.append("&type=").append(Uri.encode(type));
        }
        if (options != null) {
            for (Object item : options) {
                NamedCount option = (NamedCount) item;
                // Each element of options must be a NamedCount or the cast throws. It becomes
                // name:count with only the name encoded. For example, id 42, amount 500, min 500,
                // max 0, no currency, tag 3, no type and options [(child, 1)] give
                // id=42&amount=500&min=500&tag=3&option=child:1.
                query.append("&option=").append(Uri.encode(option.name)).append(':').append(option.count);
            }
        }
        return query.toString();
    }
}
