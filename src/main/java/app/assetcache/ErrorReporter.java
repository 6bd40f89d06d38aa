package app.assetcache;

import android.os.SystemClock;

import app.App;

import app.util2.AppHelpers;
import app.util2.MainThread;
import app.util2.MainMenuItem;
import app.util2.ToastUtils;

import app.res.ids.StringRes;

import java.util.TimeZone;

import service.DriverService;

/**
 * Mode 0 starts a time check and mode 1 (or any other value) repeats the comparison every 5 s
 * until endTime. Both offset and endTime must be set before this task is posted.
 */
public final class ErrorReporter implements Runnable {
    public final int mode;
    public final DriverService service;

    public long offset;
    public long endTime;

    public ErrorReporter(DriverService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                long offset = this.offset;

                // Skip scheduling entirely if the session window has already expired
                if (this.endTime <= SystemClock.elapsedRealtime()) {
                    return;
                }

                // Activate time-sync flags and prepare (or reuse) the recurring check task
                App.timeSyncActive = true;
                App.timeSyncOk = false;

                DriverService service = this.service;
                // The mode-1 task is cached on service.listener, so repeated starts reuse one
                // instance and only overwrite its offset and endTime.
                ErrorReporter timeCheckTask = service.listener;
                if (timeCheckTask == null) {
                    timeCheckTask = new ErrorReporter(service, 1);
                    service.listener = timeCheckTask;
                }

                timeCheckTask.offset = offset;
                timeCheckTask.endTime = this.endTime;
                MainThread.postDelayed2(5000L, timeCheckTask);
                return;
            }
            default: {
                long now = SystemClock.elapsedRealtime();
                long endTime = this.endTime;

                // Only run comparisons while time-sync is active and the deadline has not passed
                if (!App.timeSyncActive || now >= endTime) {
                    return;
                }

                long animOffset = AppHelpers.toServerTimeSeconds(now);
                // A zero result counts as no server time. The check ends here and is not
                // rescheduled.
                if (animOffset == 0L) {
                    return;
                }

                // adjusted server time
                long serverTime = animOffset + this.offset;

                // current local wall-clock time in seconds, including the time zone offset
                long nowMs = System.currentTimeMillis();
                int tzOffsetMs = TimeZone.getDefault().getOffset(nowMs);
                // Example: at UTC+3 the offset adds 10 800 000 ms, which is 10 800 s after the
                // divide. The comparison below therefore works in local seconds.
                long localTime = (nowMs + tzOffsetMs) / 1000;

                long timeDiff = Math.abs(serverTime - localTime);

                // 300 s is 5 minutes. A 299 s gap counts as in sync, and a gap of 300 s shows the
                // toast.
                if (timeDiff < 300L) {
                    // Difference within 5 minutes — mark the time as in sync once
                    if (!App.timeSyncOk) {
                        App.timeSyncOk = true;
                    }
                } else {
                    // Difference of 5 minutes or more — show warning with both timestamps
                    DriverService service = this.service;
                    String message = service.getString(
                            StringRes.CheckTimeToastMsgFmt,
                            MainMenuItem.formatDateTime(serverTime, localTime, service)
                    );
                    ToastUtils.showToastText(service, message, false);
                }

                // Re-schedule while we are still within the event window
                if (now + 5000L <= endTime) {
                    MainThread.postDelayed2(5000L, this);
                }
            }
        }
    }
}
