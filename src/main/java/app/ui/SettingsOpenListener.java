/*
 * Opens a system settings screen from a dialog button: action 0 opens the internet connectivity
 * panel, and any other action opens the date settings. After launching, both branches set the
 * shared MapController2's pendingPadding to 0 and lastUpdateTime to Long.MAX_VALUE.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import activities.LocationWarningActivity;

public final class SettingsOpenListener implements DialogInterface.OnClickListener {

	public final LocationWarningActivity activity;
	public final MapController2 state;
	public final int action;

	public SettingsOpenListener(LocationWarningActivity activity, MapController2 state, int action) {
		this.action = action;
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		switch (this.action) {
			case 0: {
				final Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
				activity.startActivitySafe(intent, false);
				MapController2 track = state;
				// The same reset follows both intents, so it does not depend on which screen was
				// opened.
				track.pendingPadding = 0;
				track.lastUpdateTime = Long.MAX_VALUE;
				break;
			}
			default: {
				final Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
				activity.startActivitySafe(intent, false);
				MapController2 track = this.state;
				track.pendingPadding = 0;
				track.lastUpdateTime = Long.MAX_VALUE;
				break;
			}
		}
	}

}
