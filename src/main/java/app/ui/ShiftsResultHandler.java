package app.ui;

import activities.ShiftsActivity;

import android.content.res.Resources;

import app.App;
import app.model2.StatusResponse;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import app.res.ids.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the StatusResponse of a shift activation request.
 */
public final class ShiftsResultHandler extends PendingRequest {
	
	public final ShiftsActivity shiftsActivity;
	public final List items;


	public ShiftsResultHandler(ShiftsActivity activity, ArrayList items) {
		super(activity, StatusResponse.class, true);
		shiftsActivity = activity;
		this.items = items;
	}

	
	@Override
	public final void onResult(Object statusResponse, ConfigData configData) {
		final StatusResponse result = (StatusResponse)statusResponse;

		ShiftsActivity activity = shiftsActivity;
		// Loading and progress are cleared first, so they end on every outcome.
		activity.loading = false;
		activity.setProgressVisibility(false);
		Resources resources = activity.getResources();
		if (result == null || !configData.notifyOnChange) {
			// When configData.vibrate is set, the generic ServerFault text replaces the detailed
			// error message.
			ToastUtils.showToastText(activity,
					configData.vibrate
							? resources.getString(StringRes.ServerFault)
							: ErrorReporter.describeError(configData, resources),
					true);
		} else {
			App.pendingCode = 0;
			activity.startOrderAction(result.status, configData, items, false, 1);
			// A success value above 0 opens the main screen. Otherwise the server message is
			// shown, or CanNotActivateShift when it is empty.
			if (result.success > 0) {
				activity.openMainActivity();
			} else {
				String text;
				final String message;
				if ((text = result.message) == null || text.length() == 0) {
					message = resources.getString(StringRes.CanNotActivateShift);
				} else {
					message = text;
				}
				activity.showMessage(message);
			}
		}

	}
	
}
