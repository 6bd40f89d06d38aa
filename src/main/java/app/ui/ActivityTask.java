/*
 * Runnable that applies one of four actions to a BaseDriverActivity, picked by the mode fixed at
 * construction: 0 recreates the activity, 1 stores a new mode-2 task in pendingTimer without
 * running it, 2 clamps the driver timers, zeroes the shared nextSnackbarTime and shows the network
 * snackbar, and any other mode calls updateState unless the activity is destroyed.
 */
package app.ui;

import activities.BaseDriverActivity;
import app.AppState;

public final class ActivityTask implements Runnable {
    public final BaseDriverActivity activity;
    public final int mode;

    public ActivityTask(BaseDriverActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BaseDriverActivity activity = this.activity;

        switch (mode) {
            case 0: {
                activity.recreate();
                break;
            }
            case 1: {
                Runnable pending = activity.pendingTimer;
                // A timer that is already pending is kept; only an empty slot gets the new task.
                if (pending == null) {
                    activity.pendingTimer = new ActivityTask(activity, 2);
                }
                break;
            }
            case 2: {
                AppState.clampDriverTimers();
                BaseDriverActivity.nextSnackbarTime = 0L;
                activity.showNetworkSnackbar();
                break;
            }
            default: {
                if (!activity.destroyed) {
                    activity.updateState();
                }
                break;
            }
        }
    }
}
