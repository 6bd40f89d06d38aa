/*
 * Requests topics for the login help screen and hands the result, its config data and the key from
 * construction to the activity's help controller.
 */
package app.ui;

import activities.LoginHelpActivity;
import app.model2.TopicsResponse;
import app.tasks.ConfigData;

public final class LoginHelpRequest extends PendingRequest {
    public final LoginHelpActivity activity;
    public final String key;

    public LoginHelpRequest(LoginHelpActivity loginHelpActivity, String key) {
        super(loginHelpActivity, TopicsResponse.class, true);
        this.activity = loginHelpActivity;
        this.key = key;
    }

    @Override // app.ui.PendingRequest
    public final void onResult(Object obj, ConfigData configData) {
        // The cast matches the TopicsResponse class given to the superclass.
        this.activity.helpController.onHelpLoaded(this.key, (TopicsResponse) obj, configData);
    }
}
