/*
 * Handles a dialog button press by running one of three actions on the stored activity, chosen by
 * the kind given at construction. Kind 0 ends the activity, kind 1 snoozes the GPS warning and
 * records a flag, and every other kind asks the main activity for a route.
 */
package app.ui;

import activities.BaseDriverActivity;
import activities.LocationWarningActivity;
import activities.MainActivity;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.ViewGroup;

import app.App;
import app.tasks.PrefsBundleSync;

public class ActivityClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseDriverActivity target;

    public ActivityClickListener(final BaseDriverActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        final BaseDriverActivity target = this.target;
        switch (kind) {
            case 0:
                // The exit callback runs before the activity is unbound and finished.
                target.onExitConfirmed();
                target.unbindAndFinish();
                break;
            case 1: {
                // Kind 1 requires the target to be a LocationWarningActivity; the cast throws
                // otherwise.
                final LocationWarningActivity activity = (LocationWarningActivity) target;
                // snooze for one hour
                GpsIcons.warningTime = SystemClock.elapsedRealtime() + 3600000L;
                final ViewGroup container = activity.gpsWarningSlider;
                // The slider may not exist; the snooze still applies without the slide-out
                // animation.
                if (container != null) {
                    LocationWarningActivity.slideOutView(container);
                }
                // set the lowest flag bit and persist it only when it changed
                final long flags = App.flags;
                // Example: flags 6 becomes 7 and is saved under "flags1"; flags 7 stays 7, so no
                // write happens.
                final long newFlags = 1L | flags;
                if (flags != newFlags) {
                    App.flags = newFlags;
                    PrefsBundleSync.prefsHolder.putLong2(newFlags, activity, "flags1");
                }
                // Runs whether or not the flags changed.
                activity.scheduleUpdate();
                break;
            }
            // Reached by any kind other than 0 and 1, which requires a MainActivity target.
            default:
                ((MainActivity) target).requestRoute(2);
                break;
        }
    }
}
