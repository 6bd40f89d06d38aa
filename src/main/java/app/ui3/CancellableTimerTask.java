/*
 * TimerTask owned by an OrderPanel that does no work on the timer thread. When it fires, it posts
 * its TaskRunnable to the main thread. The three-argument constructor stores a delay and maps kind
 * 1 to 1 and every other value to 0. cancel sets the cancelled flag before delegating to
 * TimerTask.cancel.
 */
package app.ui3;

import app.tasks2.TaskRunnable;

import app.util2.MainThread;

import java.util.TimerTask;

public final class CancellableTimerTask extends TimerTask {

    public long delay;
    public int kind;
    public final OrderPanel owner;
    public final Runnable task;
    public boolean cancelled;

    public CancellableTimerTask(OrderPanel panel, long delay, int kind) {
        // Example: kind 5 becomes 0, so task is TaskRunnable code 16.
        this(panel, (kind == 1 ? 1 : 0));
        this.delay = delay;
    }

    @Override
    public boolean cancel() {
        if (kind == 0) {
            cancelled = true;
            return super.cancel();
        }
        cancelled = true;
        return super.cancel();
    }

    @Override
    public void run() {
        if (kind == 0) {
            MainThread.post2((TaskRunnable) task);
        } else {
            MainThread.post2((TaskRunnable) task);
        }
    }

    public CancellableTimerTask(OrderPanel panel, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1:
                owner = panel;
                task = new TaskRunnable(this, 17);
                break;
            default:
                owner = panel;
                task = new TaskRunnable(this, 16);
                break;
        }
    }
}
