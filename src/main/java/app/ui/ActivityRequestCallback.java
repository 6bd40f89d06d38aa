/*
 * Handles the reply to a status request made from the main screen. passThrough refreshes the entry
 * checksums from the parsed status before onResult runs with the same object. onResult restores
 * the screen, then either shows the server's message and continues the order action with the
 * pending orders given at construction, or saves the config and finishes the activity.
 */
package app.ui;

import activities.MainActivity;

import android.widget.Button;

import app.App;
import app.model2.StatusResponse;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.res.ids.StringRes;

import java.util.ArrayList;
import java.util.List;

public final class ActivityRequestCallback extends PendingRequest {
    public final MainActivity activity10;
    public final List pendingOrders;

    public ActivityRequestCallback(MainActivity activity, ArrayList pendingOrders2) {
        super(activity, StatusResponse.class, true);
        this.activity10 = activity;
        this.pendingOrders = pendingOrders2;
    }

    @Override
    public final Object passThrough(Object data) {
        StatusResponse status = (StatusResponse) data;
        TelemetryCollector.updateEntryChecksums(status.status);
        return status;
    }

    @Override
    public final void onResult(Object data, ConfigData config) {
        StatusResponse statusResponse = (StatusResponse) data;
        MainActivity host = this.activity10;
        // The progress indicator is hidden and the spare banner button re-enabled before any
        // branching, so both exit paths leave the screen usable again.
        host.setProgressVisibility(false);
        MainPagerAdapter contentHolder = host.contentHolder;
        if (contentHolder != null) {
            ObjectHolder view = contentHolder.spareBannerHolder;
            if (view != null) {
                ((Button) view.secondary).setEnabled(true);
            }
        }
        if (config.notifyOnChange && statusResponse != null) {
            App.failedRequests = 0;
            String message = statusResponse.message;
            // With no message, the generic retry error is shown only when success is 0 or below;
            // success = 1 with an empty message shows nothing.
            if (message == null || message.length() == 0) {
                if (statusResponse.success <= 0) {
                    host.showStringResource(StringRes.ErrorTryAgain);
                }
            } else {
                host.showMessage(message);
            }
            host.startOrderAction(statusResponse.status, config, this.pendingOrders, true, 1);
            return;
        }
        // Reached when notifyOnChange is off or no reply arrived; the config is stored instead of
        // continuing the order action.
        TelemetryCollector.saveConfig(context, config);
        host.finishAndNotify();
    }
}
