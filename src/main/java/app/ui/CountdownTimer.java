/*
 * ThrottledTask subclass that posts a per-screen task to the main thread each time onThrottledRun
 * fires. Each constructor fixes the interval handed to the superclass, a kind code and the task
 * object. Kinds 1 to 7 build their TaskRunner or TaskRunnable once, giving it this timer, and
 * reuse it on every run. Kind 0 stores the AdListActivity itself and builds a fresh TaskRunner on
 * each run. onThrottledRun casts task according to kind, so its switch must use the same kind
 * codes as the constructors.
 */
package app.ui;

import activities.AdListActivity;
import activities.AreasMapActivity;
import activities.DesiredAddressActivity;
import activities.OrderMapActivity;
import activities.SelfieActivity;

import app.App;
import app.callback.TaskRunner;
import app.dispatch2.TaskRunnable;
import app.util2.MainThread;
import app.util2.ThrottledTask;

import service.DriverService;

public final class CountdownTimer extends ThrottledTask {
    public final Object task;
    public final int kind;

    public CountdownTimer(AdListActivity adListActivity, long delay) {
        super(delay, 0);
        this.kind = 0;
        this.task = adListActivity;
    }

    /**
     * i also becomes kind, so it must lie in 1 to 6 for onThrottledRun to cast task back to a
     * TaskRunner; i = 2 gives a 1000 ms interval and runner code 4, while any other value gives
     * App.pollInterval and code 3.
     */
    public CountdownTimer(AreasMapActivity areasMapActivity, int i) {
        super(i == 2 ? 1000L : App.pollInterval, 0);
        this.kind = i;
        this.task = new TaskRunner(i != 2 ? 3 : 4, areasMapActivity, this);
    }

    public CountdownTimer(BaseMessagesActivity baseMessagesActivity) {
        super(15000L, 0);
        this.kind = 3;
        this.task = new TaskRunner(12, baseMessagesActivity, this);
    }

    public CountdownTimer(DesiredAddressActivity desiredAddressActivity) {
        super(1000L, 0);
        this.kind = 4;
        this.task = new TaskRunner(14, desiredAddressActivity, this);
    }

    public CountdownTimer(OrderMapActivity orderMapActivity) {
        super(1000L, 0);
        this.kind = 5;
        this.task = new TaskRunner(20, orderMapActivity, this);
    }

    public CountdownTimer(SelfieActivity selfieActivity) {
        super(1000L, 0);
        this.kind = 6;
        this.task = new TaskRunner(24, selfieActivity, this);
    }

    /**
     * The only constructor that stores a TaskRunnable; kind 7 falls to the default branch, which
     * casts task to that type.
     */
    public CountdownTimer(DriverService driverService, long j) {
        super(j, 0);
        this.kind = 7;
        this.task = new TaskRunnable(15, driverService, this);
    }

    @Override
    public final void onThrottledRun() {
        switch (this.kind) {
            case 0:
                // Here task holds the activity, not a runner, so a new TaskRunner is made on every
                // tick.
                MainThread.post2(new TaskRunner(2, (AdListActivity) this.task, this));
                return;
            case 1:
                MainThread.post2((TaskRunner) this.task);
                return;
            case 2:
                MainThread.post2((TaskRunner) this.task);
                return;
            case 3:
                MainThread.post2((TaskRunner) this.task);
                return;
            case 4:
                MainThread.post2((TaskRunner) this.task);
                return;
            case 5:
                MainThread.post2((TaskRunner) this.task);
                return;
            case 6:
                MainThread.post2((TaskRunner) this.task);
                return;
            default:
                MainThread.post2((TaskRunnable) this.task);
                return;
        }
    }
}
