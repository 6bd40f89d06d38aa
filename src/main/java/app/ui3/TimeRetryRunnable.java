/*
 * Periodic tick that updates an OrderPanel's time text from the server clock and App.targetTime.
 * It cancels its own ticker once either value is unusable.
 */
package app.ui3;

import android.content.Context;

import app.App;

import app.map.util.MapUtils;

import app.util2.AppHelpers;

public final class TimeRetryRunnable implements Runnable {

    public final RefreshTask callback;
    public final OrderPanel handler;
    public final Context context;
    public final OrderPanel target;

    public TimeRetryRunnable(RefreshTask callback, OrderPanel handler, Context context, OrderPanel target) {
        this.callback = callback;
        this.handler = handler;
        this.context = context;
        this.target = target;
    }

    @Override
    public final void run() {
        long now = AppHelpers.getServerTime();
        // Rounds milliseconds to the nearest second, with an exact half rounding down: 12500 gives
        // 12 and 12501 gives 13. A server time under 500 ms rounds to 0 and stops the ticker.
        long serverTime = (now / 1000L) + (now % 1000L > 500L ? 1 : 0);
        long targetTime = App.targetTime;
        if (serverTime == 0L || targetTime <= 0L) {
            this.handler.cancelTicker(this.callback);
            return;
        }
        MapUtils.setTimeText(this.target, serverTime, targetTime, this.context);
    }
}
