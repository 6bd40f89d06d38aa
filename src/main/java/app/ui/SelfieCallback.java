package app.ui;

import activities.SelfieActivity;
import app.tasks.ConfigData;

public final class SelfieCallback extends ActivityResultHandler {

	public final SelfieActivity activity39;

    public SelfieCallback(final SelfieActivity activity) {
	    super(activity);
		this.activity39 = activity;
	}

	@Override
	public final void onResult(final Object response0, final ConfigData configData) {
	    final data2.BooleanResponse response =
		    (data2.BooleanResponse)response0;
		// Base handling runs before the activity sees the result.
		super.handleResponse(response, configData);
		final SelfieActivity activity =
		    this.activity39;
        activity.onSelfieResult(response, configData);
	}
}
