/*
 * Status callback for VipActivity expecting a FlowState. It clears the waiting flag, cancels the
 * scheduled refresh, and updates the VIP screen when its views exist. Unless the reply succeeded
 * with data, it reports the config at most once per five seconds and schedules another check.
 */
package app.ui;

import activities.VipActivity;

import android.os.SystemClock;
import android.view.View;

import app.util2.MainThread;
import app.model2.FlowState;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

public final class VipStatusCallback extends PendingRequest {
    public final VipActivity activity;

    public VipStatusCallback(VipActivity activity) {
        super(activity, FlowState.class);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        FlowState flowState = (FlowState) result;
        VipActivity activity = this.activity;

        activity.awaitingStatus = false;
        // The refresh is cancelled first, so the check scheduled below is the only one pending.
        MainThread.cancel(activity.refreshTask);

        FormLayoutHolder viewHolder = activity.viewHolder;
        if (viewHolder != null) {
            if (flowState != null) {
                activity.vipState = flowState;
            }
            activity.updateVipUi(viewHolder, flowState, config);
        }

        boolean shouldRetry = config.notifyOnChange;
        // A successful reply with data stops here, with no further check scheduled.
        if (shouldRetry && flowState != null) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        // A report needs the progress view gone (or no views) and the time past lastCheckTime; a
        // report at t=1000 ms blocks further reports until t=6000 ms.
        boolean visible = (viewHolder == null || viewHolder.progress.getVisibility() == View.GONE) && now >= VipActivity.lastCheckTime;
        if (visible) {
            VipActivity.lastCheckTime = now + 5000;
            TelemetryCollector.saveConfig(activity, config);
        }

        boolean fastPoll = config.vibrate;
        // With vibrate set the next check comes after 10 s, otherwise after 1 s.
        int delayMs = fastPoll ? 10000 : 1000;
        MainThread.postDelayed2((long) delayMs, new VipActivityTask(activity, 0));
    }
}
