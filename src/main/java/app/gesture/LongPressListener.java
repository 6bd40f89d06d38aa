/*
 * A gesture listener whose long-press callback does nothing; every other callback keeps the
 * SimpleOnGestureListener defaults.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {


	@Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
	public final void onLongPress(MotionEvent motionEvent) {
	}
}
