package app.ui;

import activities.LoginActivity2;

import android.content.res.Resources;
import android.util.SparseArray;

import app.AppState;
import app.connection.ResourceLookup;
import app.connection.Disposable;
import app.model2.AppConfig;
import app.sound.DialogParams;
import app.sound.DialogParamsPool;
import app.tasks.ApiClient;
import app.tasks.ConfigData;
import app.util2.ErrorReporter;
import app.util2.ToastUtils;
import app.res.ids.StringRes;

/**
 * Handles the AppConfig reply to a login request.
 */
public final class LoginResultHandler extends PendingRequest
{
	public final LoginActivity2 loginActivity;
	public final long id;
	public final String name;
	
	
	public LoginResultHandler(final LoginActivity2 activityState, long id, String name) {
		super(activityState, AppConfig.class, true);
		this.loginActivity = activityState;
		this.id = id;
		this.name = name;
	}
	
	
	@Override
	public final void onResult(final Object resultObject, final ConfigData configData) {
		final AppConfig result = (AppConfig)resultObject;
		final LoginActivity2 s = loginActivity;
		int position = 0;
		// A failed request or empty body shows the error text, resets ApiClient and calls
		// setLoginEnabled(true).
		if (!configData.notifyOnChange || result == null) {
			final Resources res = s.getResources();
			s.showMessage(ErrorReporter.describe(configData, res));
			ApiClient.resetState();
			s.setLoginEnabled(true);
			return;
		}
		String errorMessage = result.message;
		int errorCode = result.success;
		if (errorCode > 0) {
			
			switch (errorCode) {
			// Code 2 remembers the user id as invalid, then continues the login with a table
			// position.
			case 2:
				AppState.rememberInvalidId(s, configData.userId);
				int spinnerIndex = s.selectedCountryIndex;
				// Index 0 or a missing table leaves position at 0. Index N uses the key at N-1,
				// e.g. index 3 gives keyAt(2).
				if (spinnerIndex >= 1) {
					final Disposable resourceTable = ResourceLookup.getCurrentTable();
					final SparseArray table;
					if (resourceTable != null) {
						table = resourceTable.byCode;
					} else {
						table = null;
					}
					if (table != null) {
						position = table.keyAt(spinnerIndex - 1);	
					}
				} else {
					final Object zeroIndexValue = ResourceLookup.fontTable;
				}
				final long id = this.id;
				final String name = this.name;
				login(position, name, id);
				return;
			}
			
			// Other positive codes with a message go to handleAccountResponse. Without a message
			// they fall through to the dialog or toast below.
			if (errorMessage != null 
					&& errorMessage.length() != 0) {
				s.handleAccountResponse(result, id, true, errorMessage);
				return;
			}
		} 
		// Code -1 shows the account message. Any other code shows the message in a dialog, or the
		// invalid-password toast when it is empty.
		if (errorCode == -1) {
			s.showInvalidPhoneDialog(errorMessage);
			s.setLoginEnabled(true);
		} else {
			if (errorMessage != null 
					&& errorMessage.length() != 0) {
				final DialogParams dialogParams = 
						DialogParamsPool.obtain(errorMessage);
				 dialogParams.iconRes = 1;
				dialogParams.titleRes = -1;
				LoginDialogListener listener = 
						new LoginDialogListener(s, 4);
				dialogParams.positiveListener = listener;
				s.showDialog(dialogParams);
			} else {
				ToastUtils.showToastRes(s, StringRes.InvalidPassword, false);
			}
			s.setLoginEnabled(true);
		}
	}	
	
	
	
}
