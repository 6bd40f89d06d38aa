/*
 * On dialog cancel, asks MainActivity to schedule an update and then reports the cancelled notice
 * through onNoticeCancelled.
 */
package app.ui;

import activities.MainActivity;
import android.content.DialogInterface;
import app.sound.Notice;

public final class MainCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;
    public final Notice callback;

    @Override
    public final void onCancel(final DialogInterface dialog) {
        final int[] menuIds = MainActivity.quickMenuIds;
        this.activity.scheduleUpdate();
        this.activity.onNoticeCancelled(this.callback);
    }

    public MainCancelListener(final MainActivity activity, final Notice callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
