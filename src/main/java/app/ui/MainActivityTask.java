/*
 * Runnable that performs one of four MainActivity actions, picked by its mode. It can clear
 * isRunning and refresh the views, update the balance view, clear the cleanup task reference and
 * update the window flags, or shut down location services through the application context.
 */
package app.ui;

import activities.MainActivity;
import app.AppState;

public final class MainActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                activity.isRunning = false;
                activity.refreshViews();
                break;
            }
            case 1: {
                int[] ids = MainActivity.quickMenuIds;
                activity.updateBalanceView();
                break;
            }
            case 2: {
                // Clears cleanupTask only if it still points to this task, so a newer task stored
                // there is not lost.
                if (activity.cleanupTask == this) {
                    activity.cleanupTask = null;
                }
                activity.updateWindowFlags(1);
                break;
            }
            default: {
                int[] ids = MainActivity.quickMenuIds;
                AppState.shutdownLocationServices(activity.getApplicationContext());
                break;
            }
        }
    }
}
