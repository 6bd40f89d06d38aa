/*
 * Hands a topics reply to the help activity's controller, along with the tag given at construction
 * and the request data. The response is not checked, so a missing reply reaches handleTopics as
 * null.
 */
package app.ui;

import activities.HelpActivity;
import app.model2.TopicsResponse;
import app.tasks.ConfigData;

public final class HelpResultCallback extends PendingRequest {
    public final HelpActivity activity;
    public final String tag;

    public HelpResultCallback(HelpActivity activity, String tag) {
        super(activity, TopicsResponse.class, true);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onResult(Object obj, ConfigData requestData) {
        TopicsResponse topicsResponse = (TopicsResponse) obj;
        this.activity.helpController.handleTopics(this.tag, topicsResponse, requestData);
    }
}
