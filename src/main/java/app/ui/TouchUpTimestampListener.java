/*
 * Stores the elapsed-realtime moment a touch gesture ends or is cancelled in the shared
 * BaseActivity.lastPauseTime, without consuming the event.
 */
package app.ui;

import activities.BaseActivity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class TouchUpTimestampListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            BaseActivity.lastPauseTime = SystemClock.elapsedRealtime();
        }
        // Returning false lets the view handle the touch as usual.
        return false;
    }
}
