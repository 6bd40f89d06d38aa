package app.ui;

import activities.BaseDriverActivity;
import app.model2.StatusResponse;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

/**
 * The reply to an action of a driver screen (the current order's steps, the main screen's
 * requests): a status reply whose status is applied to the service and the screens; a failed
 * request lets the screen go on where it was.
 */
public abstract class ActivityResultHandler extends PendingRequest {
    public final BaseDriverActivity driverActivity;

    public ActivityResultHandler(BaseDriverActivity activity) {
        super(activity, StatusResponse.class, true);
        this.driverActivity = activity;
    }

    /** Whether the screen has nothing the reply could apply to; its status is then not applied. */
    public boolean hasNoInfo() {
        return false;
    }

    public void handleResponse(StatusResponse response, ConfigData config) {
        BaseDriverActivity activity = this.driverActivity;
        if (config.notifyOnChange && response != null) {
            if (!hasNoInfo()) {
                activity.startOrderAction(response.status, config, orders, true, 1);
            }
        } else {
            TelemetryCollector.saveConfig(activity, config);
            activity.finishAndNotify();
        }
    }

    @Override
    public void onResult(Object result, ConfigData config) {
        handleResponse((StatusResponse) result, config);
    }
}
