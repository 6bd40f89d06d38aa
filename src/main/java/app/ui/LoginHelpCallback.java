package app.ui;

import activities.LoginHelpActivity;
import app.tasks.ConfigData;
import app.model2.BaseResponse;

/**
 * Passes the response and config, with the username captured when the request was created, to the
 * activity's help controller.
 */
public final class LoginHelpCallback extends PendingRequest {

    public final LoginHelpActivity activity38;
    public final String username;

    public LoginHelpCallback(final LoginHelpActivity activity,
            final String username) {
		super(activity, BaseResponse.class, true);
		this.activity38 = activity;
        this.username = username;
	}
	
	@Override
	public final void onResult(final Object response0, final ConfigData configData) {
		final LoginHelpActivity activity38 =
		    this.activity38;
	    final BaseResponse response =
		    (BaseResponse)response0;
	    final String username =
		    this.username;
    	activity38.helpController.sendHelp(username, response, configData);
	}
}
