/*
 * Request callback that turns a StatusResponse into the next step of MainActivity, reporting
 * status checksums and either ending the activity or starting the order action.
 */
package app.ui;

import activities.MainActivity;

import app.App;

import app.model2.StatusResponse;

import app.res.ids.StringRes;

import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

public final class MainActivityCallback
    extends PendingRequest {

    public final MainActivity mainActivity;

    public MainActivityCallback(MainActivity activity) {
        super(activity, StatusResponse.class);
        mainActivity = activity;
    }

    /**
     * Passes the reply's status to TelemetryCollector.updateEntryChecksums and returns the same
     * object unchanged.
     */
    @Override
    public final Object passThrough(Object result) {
        StatusResponse resultWrapper = (StatusResponse) result;
        TelemetryCollector.updateEntryChecksums(resultWrapper.status);
        return resultWrapper;
    }

    /**
     * autoSearchState is reset on every reply. When notifyOnChange is false or the reply is null,
     * the config is saved through the inherited context and the activity ends. Otherwise the
     * failure counter is reset, a non-empty message is shown, or ErrorTryAgain when there is no
     * message and success is zero or below, and startOrderAction then runs with the status and the
     * inherited orders.
     */
    @Override
    public final void onResult(Object result, ConfigData info) {
        StatusResponse resultWrapper = (StatusResponse) result;
        MainActivity activity = this.mainActivity;
        activity.autoSearchState = 0;
        if (!info.notifyOnChange || resultWrapper == null) {
            TelemetryCollector.saveConfig(context, info);
            activity.finishAndNotify();
        } else {
            App.failureCount = 0;
            String msg = resultWrapper.message;
            if (msg != null && msg.length() != 0) {
                activity.showMessage(msg);
            } else if (resultWrapper.success <= 0) {
                activity.showStringResource(StringRes.ErrorTryAgain);
            }

            activity.startOrderAction(resultWrapper.status, info, orders, true, 1);
        }
    }
}
