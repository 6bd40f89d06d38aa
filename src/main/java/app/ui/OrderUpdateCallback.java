package app.ui;

import activities.BaseDriverActivity;

import app.App;
import data2.Boolean;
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
        // Loading is hidden before either branch, so it also disappears on failure.
        activity.hideLoading();

        // Success needs both notifyOnChange and a non-null response.
        boolean success = config.notifyOnChange && response != null;

        if (success) {
            // A successful reply resets App.retryCount to 0.
            App.retryCount = 0;
            String message = response.message;
            OrderInfo orderInfo = response.status;
            List statusList = this.orders;
            int callbackMode = this.mode;
            activity.applyOrderUpdate(
                this.key, this.rangeStart, this.rangeEnd, this.timestamp,
                message, orderInfo, config, statusList, this.finishOnError, callbackMode);
        } else {
            // On failure the config is saved for the owner, and the screen closes only when
            // finishOnError is set.
            TelemetryCollector.saveConfig(context, config);
            if (this.finishOnError) {
                activity.finishScreen();
            }
        }
    }
}
