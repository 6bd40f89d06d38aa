/*
 * Handles the server's StatusResponse to a MainActivity request. It passes the status on to the
 * driver activity's order flow, shows the outcome, opens MyRatingActivity and resets
 * App.failureCount after a success.
 */
package app.ui;

import activities.BaseDriverActivity;
import activities.MainActivity;
import activities.MyRatingActivity;

import android.content.res.Resources;

import app.App;
import app.model2.StatusResponse;
import app.res.ids.StringRes;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;


public final class MyRatingCallback extends BaseActivityListener {
    public final MainActivity activity;

    public MyRatingCallback(MainActivity activity, int value) {
        super(activity, value);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        StatusResponse response = (StatusResponse) result;
        MainActivity activity = this.activity;
        activity.arrived = false;
        // Success needs notifyOnChange and a non-null response; otherwise the driver activity is
        // finished and notified.
        boolean success = config.notifyOnChange;
        BaseDriverActivity driver = super.activity;
        if (success && response != null) {
            driver.startOrderAction(response.status, config, this.orders, true, this.kind);
        } else {
            driver.finishAndNotify();
        }
        if (activity.drawerHolder != null) {
            if (config.notifyOnChange && response != null) {
                String message = response.message;
                // A null message picks a text by success, where 1 or more means success; an empty
                // message shows nothing.
                if (message == null) {
                    activity.showStringResource(response.success > 0 ? StringRes.SuccessfulRequest : StringRes.ErrorTryAgain);
                } else if (message.length() > 0) {
                    activity.showMessage(message);
                }
            } else {
                Resources resources = activity.getResources();
                String error = ErrorReporter.describe(config, resources);
                activity.showMessage(error);
            }
            // MyRatingActivity opens after any outcome, but only while drawerHolder is set.
            activity.openActivity(MyRatingActivity.class);
        }
        if (config.notifyOnChange && response != null) {
            App.failureCount = 0;
        }
    }
}
