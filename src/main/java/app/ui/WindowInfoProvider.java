package app.ui;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import androidx.core.view.WindowInsetsControllerCompat;

import activities.BaseActivity;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 gives the real display size and mode 1 a ShowDialogTask. Others give a
 * WindowInsetsControllerCompat for this window.
 */
public final class WindowInfoProvider implements Function0 {

	public final int mode;
	public final BaseActivity activity;


	public WindowInfoProvider(BaseActivity state, int index) {
		this.mode = index;
		this.activity = state;
	}

	@Override
	public final Object invoke() {
		switch (this.mode) {

		case 0:

			Point point = new Point();
			Display d = activity.getWindowManager()
					.getDefaultDisplay();
			d.getRealSize(point);
			
			int x = point.x;
			int y = point.y;
			// Orders the point so x is the shorter side whatever the rotation; 2400x1080 becomes
			// 1080x2400.
			if (x <= y) {
				return point;
			}

			point.x = y;
			point.y = x;
			return point;

		case 1:
			return new ShowDialogTask(activity, 2);

		default:
			Activity activity = this.activity;
			return new WindowInsetsControllerCompat	(activity.getWindow(),
					activity.getWindow().getDecorView());
		}
	}
}
