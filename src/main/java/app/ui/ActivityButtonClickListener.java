package app.ui;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import activities.LocationWarningActivity;
import app.App;
import app.tasks.PrefsBundleSync;

/**
 * Button handler for the location warning screen. Mode 0 dismisses the GPS warning slider; any
 * other mode shows the no-GPS dialog.
 */
public final class ActivityButtonClickListener implements View.OnClickListener {
	
	public final int mode;
	public final LocationWarningActivity activity;
	
	public ActivityButtonClickListener(LocationWarningActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		LocationWarningActivity a = activity;
		switch (mode) {
		
		case 0:
			// Puts warningTime one hour ahead of the elapsed-realtime clock (3600000 ms = 60
			// min).
			GpsIcons.warningTime = SystemClock.elapsedRealtime() + 3600000L;
			ViewGroup view = a.gpsWarningSlider;
			if (view != null) {
				LocationWarningActivity.slideOutView(view);
			}
			// Bit 0x1 is set and saved under "flags1" only on the first click. Later clicks skip
			// the write.
			if ((App.flags & 0x1L) == 0L) {
				App.flags |= 0x1L;
				PrefsBundleSync.prefsHolder.putLong2(App.flags, a, "flags1");
			}	
			return;
			
		default:
			a.showNoGpsDialog();
			return;
		}
	}
}
