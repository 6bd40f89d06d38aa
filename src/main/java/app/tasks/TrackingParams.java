/*
 * Static helpers append URL query parameters to a caller's StringBuilder. The file also holds an
 * app-wide shared event flow. appendParam writes the key and '=', adding '&' only when the builder
 * already has content. appendLongParam and appendEncodedParam add the value after it, and
 * appendCurrency uses them for the currency fields. setCurrentDataSource instead writes its own
 * '&'-prefixed network fields.
 */
package app.tasks;

import android.net.Uri;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.model2.Currency;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class TrackingParams {

    /**
     * The flow replays one value with no extra buffer, so emitters suspend rather than drop when
     * that slot is full.
     */
    public static final MutableSharedFlow eventSource = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    /**
     * Collectors get this read-only view, so emitting is possible only through eventSource.
     */
    public static final SharedFlow events = FlowKt.asSharedFlow(TrackingParams.eventSource);

    public static final void appendCurrency(StringBuilder builder, Currency currency) {
        String str;
        if (currency != null) {
            String str2 = currency.getCurrency();
            // Null or empty values are skipped so that no bare key is written; for example,
            // currency "USD" with a null code yields only currency=USD.
            if (!(str2 == null || str2.length() == 0)) {
                appendEncodedParam("currency", str2, builder);
            }
            str = currency.currencyCode;
            if (!(str == null || str.length() == 0)) {
                appendEncodedParam("currency_code", str, builder);
            }
        }
    }

    public static final void appendParam(String text, StringBuilder builder) {
        // Example: on an empty builder, appendLongParam(1, "a") gives "a=1", and a later
        // appendParam("b") gives "a=1&b=".
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append(text);
        builder.append('=');
    }

    /**
     * Always prefixes '&', even on an empty builder, and appends the network strings without
     * encoding; the VPN flag comes from VpnMonitor rather than a parameter.
     */
    public static final void setCurrentDataSource(StringBuilder builder, String str, String lastNetworkType, boolean lastNetworkWasVpn) {
        if (str != null && str.length() != 0) {
            builder.append("&_network=").append(str);
        }
        if (VpnMonitor.DEFAULT_TRACKER_CONFIG.getValue()) {
            builder.append("&_vpn=1");
        }
        if (lastNetworkType != null && lastNetworkType.length() != 0) {
            builder.append("&_last_network=").append(lastNetworkType);
        }
        if (lastNetworkWasVpn) {
            builder.append("&_last_vpn=1");
        }
    }

    public static final void appendLongParam(long value, String key, StringBuilder builder) {
        appendParam(key, builder);
        builder.append(value);
    }

    public static final void appendEncodedParam(String key, String value, StringBuilder builder) {
        appendParam(key, builder);
        builder.append(Uri.encode(value));
    }

    public static final long getTimeout(ConfigData data) {
        return data.vibrate ? 10000L : 1000L;
    }
}
