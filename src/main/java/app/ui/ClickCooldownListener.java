package app.ui;

import activities.BaseDriverActivity;

import android.content.DialogInterface;
import android.os.SystemClock;

/**
 * Dialog click listener that sets BaseDriverActivity.networkErrorUntil to 30 seconds from now.
 */
public class ClickCooldownListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // elapsedRealtime is used so that the 30-second window is not shifted by wall-clock
        // changes and keeps counting during deep sleep.
        BaseDriverActivity.networkErrorUntil = SystemClock.elapsedRealtime() + 30_000L;
    }
}
