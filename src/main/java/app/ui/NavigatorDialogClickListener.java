package app.ui;

import android.content.DialogInterface;

import activities.LocationWarningActivity;
import app.App;
import app.AppState;
import app.util2.ToastUtils;
import app.res.ids.StringRes;

/**
 * Handles a navigator list choice. ids maps each list position to the string id of its action.
 */
public final class NavigatorDialogClickListener implements DialogInterface.OnClickListener {

	public NavigatorDialogClickListener(LocationWarningActivity state, int[] choices, int x, int y) {
		this.activity = state;
		this.ids = choices;
		this.x = x;
		this.y = y;
	}

	public final LocationWarningActivity activity;
	public final int[] ids;
	public final int x;
	public final int y;
	@Override
	public final void onClick(
			DialogInterface dialog, 
			int which) {

		final LocationWarningActivity a = activity;
		// A position outside ids skips every action but still reaches scheduleUpdate.
		if (which >= 0) {
			final int[] ids = this.ids;
			if (which < ids.length) {
				int n = ids[which];
				

				if (n == StringRes.DoRepeat) {
					final double zoom  = 12.0;
					a.startMapInit(zoom);
				} else if (n == StringRes.SwitchToOpenStreetMap) {
					n = 2;
					AppState.saveMapType(a, n);
					final double zoom  = 12.0;
					a.startMapInit(zoom);
				} else if (n == StringRes.SwitchToMapbox) {
					n = 1;
					AppState.saveMapType(a, n);
					final double zoom  = 12.0;
					a.startMapInit(zoom);

					// Mapbox is saved and started even when unsupported; the user only gets a
					// notice.
					if (!App.mapboxSupported) {
						int code  = StringRes.MapboxNavigatorNotSupported;
						a.showStringResource(code);
					}
				} else {

					if (n == StringRes.DisabledNavigator) {
						n = 0;
						AppState.saveMapType(a, n);
						a.recreate();
						// Returns right after recreate, so this choice skips scheduleUpdate.
						return;
					} else if (n == StringRes.ReinstallApp) {
						// When handleReinstall returns false, an error toast and the map error
						// dialog at (x, y) follow.
						if (a.handleReinstall()) {
							return;
						}
						final int id = StringRes.ErrorTryAgain;
						final boolean isLengthShort = false;
						ToastUtils.showToastRes(a, id, isLengthShort);
						int x  = this.x;
						int y  = this.y;
						a.showMapErrorDialog(x, y);
					} else if (n == StringRes.Close) {
						a.finish();
					}
				}
			}
		}

		a.scheduleUpdate();


	}

}
