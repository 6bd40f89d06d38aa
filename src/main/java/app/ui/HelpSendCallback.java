package app.ui;

import activities.HelpActivity;
import app.tasks.ConfigData;
import app.tasks.QueryParams;
import app.tasks.RequestParams;
import app.model2.BaseResponse;
import app.model2.HelpOption;

import java.util.List;

/**
 * The help screen's request on a topic (as LoginHelpCallback is the login help's): the answer, with
 * the topic's title captured when the request was made, goes to the activity's help controller.
 */
public final class HelpSendCallback extends PendingRequest {
    public final HelpActivity activity;
    public final String title;

    public HelpSendCallback(HelpActivity activity, String title) {
        super(activity, BaseResponse.class, true);
        this.activity = activity;
        this.title = title;
    }

    /** Sends the request: the topic's id and the request's id in the query, the form's answers as the JSON body. */
    public final void deliver(String title, String topicId, String uuid, List<HelpOption> fields) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("id", topicId, query);
        query.append('&');
        QueryParams.appendEncodedParam("uuid", uuid, query);
        send(new RequestParams("help_request", query.toString(), 1, fields));
    }

    @Override
    public final void onResult(Object response, ConfigData configData) {
        activity.helpController.sendHelp(title, (BaseResponse) response, configData);
    }
}
