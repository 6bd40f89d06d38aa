/*
 * Request callback for MainActivity expecting a String reply. onInit posts an activity task once,
 * and onResult clears the busy state and hides progress, then shows the reply, shows a formatted
 * message for an empty reply, or passes the config to TelemetryCollector.saveConfig when the reply
 * failed.
 */
package app.ui;

import activities.MainActivity;

import app.App;
import app.util2.MainThread;
import app.model2.ArrayLookup;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.res.ids.StringRes;

public final class MainActivityRequestHandler extends PendingRequest {
    public final MainActivity activity;
    public boolean pending;

    public MainActivityRequestHandler(MainActivity activity) {
        super(activity, String.class, true);
        this.activity = activity;
    }

    @Override
    public final void onInit() {
        // pending is never reset here, so only the first onInit posts the task.
        if (this.pending) return;
        this.pending = true;
        MainActivity activity = this.activity;
        // getClass acts as a null check, throwing before any task is built for a null activity.
        activity.getClass();
        MainThread.post2(new ActivityTask(activity, 1));
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        String response = (String) result;
        MainActivity activity = this.activity;
        activity.active = false;
        activity.setProgressVisibility(false);
        if (config.notifyOnChange && response != null) {
            // An empty reply is replaced by CallMeResponseMsgFmt, filled with the label
            // ArrayLookup gives for the current App.orderType.
            if (response.length() == 0) {
                int label = ArrayLookup.stringFor(1, App.orderType);
                response = activity.getString(StringRes.CallMeResponseMsgFmt, activity.getString(label));
                activity.showMessage(response);
                return;
            }
            activity.showMessage(response);
            return;
        }
        // Reached when notifyOnChange is false or the reply is null.
        TelemetryCollector.saveConfig(context, config);
    }
}
