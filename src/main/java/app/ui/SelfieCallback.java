package app.ui;

import activities.SelfieActivity;
import app.tasks.ConfigData;

public final class SelfieCallback extends ActivityResultHandler {

	public final SelfieActivity activity39;

    public SelfieCallback(final SelfieActivity activity) {
	    super(activity);
		this.activity39 = activity;
	}

	/**
	 * Sends the selfie (upload_selfie): the photo's file stream of the given length, or, for a
	 * skipped selfie, no photo and the requests still waiting to be sent.
	 */
	public final void send(String name, long id, java.io.InputStream stream, int length, app.sound.CountryFlag camera,
			java.util.ArrayList pending, int maxAttempts, boolean skip, String token) {
		StringBuilder query = new StringBuilder("name=").append(android.net.Uri.encode(name)).append("&id=").append(id);
		if (token != null) query.append("&token=").append(android.net.Uri.encode(token));
		if (camera != null) query.append("&camera=").append(android.net.Uri.encode(camera.code));
		if (skip) query.append("&skip=1");
		send(new app.tasks.RequestParams("upload_selfie", query.toString(), maxAttempts, stream != null ? stream : pending, length));
	}

	@Override
	public final void onResult(final Object response0, final ConfigData configData) {
	    final app.model2.StatusResponse response =
		    (app.model2.StatusResponse)response0;
		// Base handling runs before the activity sees the result.
		super.handleResponse(response, configData);
		final SelfieActivity activity =
		    this.activity39;
        activity.onSelfieResult(response, configData);
	}
}
