/*
 * Runs one of four actions on a BaseActivity as a Runnable, chosen by kind.
 */
package app.ui;

import activities.BaseActivity;

import android.app.Dialog;

public final class ShowDialogTask implements Runnable {

    public final int kind;
    public final BaseActivity target;

    public ShowDialogTask(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseActivity activity = target;
                Dialog currentDialog = activity.currentDialog;
                // Progress is shown again only when no dialog is showing. A progressCurrent of 0
                // means there is nothing to restore, so an update is scheduled instead.
                if (currentDialog == null || !currentDialog.isShowing()) {
                    int progressCurrent = activity.progressCurrent;
                    if (progressCurrent == 0) {
                        activity.scheduleUpdate();
                    } else {
                        activity.showProgress(progressCurrent, activity.progressTotal, activity.progressCancelListener, activity.dialogShowing, false);
                    }
                }
                return;
            }
            case 1: {
                BaseActivity activity = target;
                // The stored runnable reference is cleared when it runs; a refresh follows only
                // when the activity is paused in multi-window mode.
                activity.insetsRunnable = null;
                if (activity.paused && activity.multiWindow) {
                    activity.refreshIfNeeded();
                }
                return;
            }
            case 2: {
                BaseActivity activity = target;
                // Clearing updatePending first lets refreshDialogs, or code it calls, mark a new
                // update as pending.
                activity.updatePending = false;
                activity.refreshDialogs();
                return;
            }
            default:
                target.hideKeyboard();
                return;
        }
    }
}
