package app.ui;

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;

import app.model2.AppInit;
import app.model2.Driver;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

/**
 * The answer to the car sent from the car registration form (register_set): the driver the server
 * now keeps is applied for the snapshot sent. Only the latest request counts. A failed answer is
 * kept for telemetry and leaves the form as it is; once the car is taken, the screen goes on if
 * the driver already asked to (register step 4).
 */
public final class RegisterSetRequest extends PendingRequest {
    public final RegisterInputCarActivity activity;
    public final int requestId;
    public final Tags tags;

    public RegisterSetRequest(RegisterInputCarActivity activity, int requestId, Tags tags) {
        super(activity, AppInit.class, true);
        this.activity = activity;
        this.requestId = requestId;
        this.tags = tags;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        AppInit response = (AppInit) result;
        RegisterInputCarActivity activity = this.activity;
        if (this.requestId != activity.registerRequestId) {
            return;
        }
        activity.registerSent = false;
        activity.setBusy(false);
        if (!config.notifyOnChange || response == null || response.success <= 0) {
            // The driver may send again: the form keeps what was typed.
            activity.registerStep = 1;
            TelemetryCollector.saveConfig(activity, config);
            return;
        }
        Driver driver = response.init;
        if (driver != null) {
            activity.applyItem(driver, this.tags);
        }
        if (activity.registerStep == 4 && !activity.isFinishing()) {
            activity.proceed();
        }
    }
}
