/*
 * Throttled task tied to a rule screen's compound button: each throttled run posts one reused
 * dispatch runnable to the main thread, and a deadline ten seconds after construction is recorded
 * alongside.
 */
package app.ui;

import activities.RuleActivity;

import android.os.SystemClock;
import android.widget.CompoundButton;

import app.util2.MainThread;
import app.util2.ThrottledTask;
import app.tasks.DispatchRunnable;

public final class ButtonDelayTask extends ThrottledTask {
    public final RuleActivity activity;
    public final CompoundButton checkBox;
    public final long deadline;
    public final DispatchRunnable clickTask;

    public ButtonDelayTask(RuleActivity activity, CompoundButton checkBox) {
        super(900L, 0);
        this.activity = activity;
        this.checkBox = checkBox;
        // The deadline uses elapsedRealtime, which keeps counting through deep sleep and ignores
        // wall-clock changes, so it always falls 10000 ms after construction.
        this.deadline = SystemClock.elapsedRealtime() + 10000L;
        // One runnable is built here and posted on every run; the code 18 and this task are passed
        // to DispatchRunnable unchanged.
        this.clickTask = new DispatchRunnable(this, 18);
    }

    @Override
    public final void onThrottledRun() {
        MainThread.post2(clickTask);
    }
}
