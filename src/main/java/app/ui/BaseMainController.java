/*
 * Base for MainActivity result handlers: hides the progress indicator and re-enables the buttons
 * before the inherited ResultHandler processing runs.
 */
package app.ui;

import activities.MainActivity;
import app.tasks.ConfigData;

public abstract class BaseMainController extends ResultHandler {

	public final MainActivity activity24;

    public BaseMainController(final MainActivity activity) {
		super(activity);
		this.activity24 = activity;
	}

	@Override
	public void handleResponse(final app.model2.StatusResponse response, final ConfigData configData) {
    	final MainActivity activity =
		    this.activity24;
        activity.setProgressVisibility(false);
	    activity.setButtonsEnabled(true);
	    super.handleResponse(response, configData);
    }
}
