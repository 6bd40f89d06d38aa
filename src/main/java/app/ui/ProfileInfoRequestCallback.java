/*
 * Applies the server's reply to a profile save in ProfileInfoActivity.
 */
package app.ui;

import activities.ProfileInfoActivity;

import android.content.res.Resources;

import app.model2.BaseResponse;
import app.res.ids.StringRes;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;

/**
 * Unlocks the form and clears loadRequested before any branch, so every outcome releases the UI.
 */
public final class ProfileInfoRequestCallback extends PendingRequest {

	public final ProfileInfoActivity activity;

	public ProfileInfoRequestCallback(ProfileInfoActivity activity) {
		super(activity, BaseResponse.class, true);
		this.activity = activity;
	}

	@Override
	public void onResult(Object result, ConfigData config) {
		BaseResponse response = (BaseResponse) result;
		final ProfileInfoActivity activity = this.activity;
		activity.enableControls();
		activity.setLoadRequested(false);
		final Resources resources = activity.getResources();
		// A null reply, or a config without notifyOnChange, is a failure: the toast shows
		// ServerFault when config.vibrate is set, and otherwise the text built by
		// ErrorReporter.describeError.
		if (response == null || !config.notifyOnChange) {
			ToastUtils.showToastText(activity, config.vibrate ? resources.getString(StringRes.ServerFault) :
					ErrorReporter.describeError(config, resources), true);
			return;
		}
		int state = response.success;
		// A success value of 0 or below shows the server's message, or CanNotSaveChanges when that
		// message is null or empty.
		if (state <= 0) {
			String message = response.message;
			if (message == null || message.length() == 0) {
				message = resources.getString(StringRes.CanNotSaveChanges);
			}
			activity.showMessage(message);
			return;
		}
		// Above 1 the activity closes; exactly 1 leaves it open with nothing more done.
		if (state > 1) {
			activity.finish();
		}
	}
}
