/*
 * Pending request for PaymentLimits bound to an SbpActivity. With a non-null result and
 * config.notifyOnChange set, it hands the limits to the view model as a DispatchFunction with code
 * 14. Otherwise it records the config for telemetry under a time throttle and launches a
 * CoroutineTask on the activity's lifecycle scope.
 */
package app.sbp;

import activities.sbp.SbpActivity;

import app.camera4.DispatchFunction;

import app.model2.PaymentLimits;
import app.tasks.ConfigData;
import app.tasks.CoroutineTask;
import app.tasks.TelemetryCollector;
import app.ui.PendingRequest;

import android.os.SystemClock;

import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;


public final class PaymentLimitsRequest extends PendingRequest {

    public final SbpActivity activity;

    public PaymentLimitsRequest(SbpActivity activity) {
        super(activity, PaymentLimits.class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        PaymentLimits limits = (PaymentLimits) result;
        SbpActivity activity = this.activity;
        if (!config.notifyOnChange || limits == null) {
            long now = SystemClock.elapsedRealtime();
            // At most one report every five seconds
            if (now >= SbpActivity.nextReportTime) {
                SbpActivity.nextReportTime = now + 5000L;
                TelemetryCollector.saveConfig(activity, config);
            }

            CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(activity.getLifecycle()), null, null, new CoroutineTask(config, activity, null, 27), 3);
            return;
        }
        ((SbpViewModel) activity.getViewModel()).updateState(new DispatchFunction(limits, 14));
    }
}
