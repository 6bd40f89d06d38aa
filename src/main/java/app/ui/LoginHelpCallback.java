package app.ui;

import activities.LoginHelpActivity;
import app.tasks.ConfigData;
import app.tasks.QueryParams;
import app.tasks.RequestParams;
import app.model2.BaseResponse;
import app.model2.HelpOption;

import java.util.List;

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
	
	/**
	 * Sends the driver's help request on a topic: the topic's id and the request's id (the same until
	 * the server accepts it) in the query, the form's answers as the JSON body.
	 */
	public final void deliver(String title, String topicId, String uuid, List<HelpOption> fields) {
		StringBuilder query = new StringBuilder();
		QueryParams.appendEncodedParam("id", topicId, query);
		query.append('&');
		QueryParams.appendEncodedParam("uuid", uuid, query);
		send(new RequestParams("help_request", query.toString(), 1, fields));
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
