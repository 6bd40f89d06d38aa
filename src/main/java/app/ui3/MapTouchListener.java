package app.ui3;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells the screen when the driver touches its map and lifts the finger again. The map view still
 * handles the gesture itself.
 */
public final class MapTouchListener implements View.OnTouchListener {

    public final TapCallback callback;

    public MapTouchListener(TapCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            callback.onTouchDown();
        } else if (action == MotionEvent.ACTION_UP) {
            callback.onTap();
        }
        return false;
    }
}
