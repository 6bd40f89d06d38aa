package app.ui;

import activities.AdEditActivity;

import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import app.util2.MainThread;

import app.model2.Currency;
import app.model2.Product;
import app.tasks.QueryParams;

import android.net.Uri;
import android.view.View;

/**
 * Handles the response of an ad save request. On success with a non-null
 * result the activity continues with it; otherwise the editing state is reset
 * and the form views are shown again.
 */
public final class AdSaveCallback2 extends PendingRequest {

    public final AdEditActivity editActivity;
    public final String sourceTag;
    public final Product adData;
    public final boolean keepOpen;

    public AdSaveCallback2(AdEditActivity activity, String sourceTag, Product conf, boolean keepOpen) {
        super(activity, String.class, true);
        this.editActivity = activity;
        this.sourceTag = sourceTag;
        this.adData = conf;
        this.keepOpen = keepOpen;
    }

    @Override
    public void onResult(Object result, ConfigData conf) {
        String adId = (String) result;
        // Continues with the upload only if conf.notifyOnChange is set and an id came back.
        // Otherwise the form is reset for another try.
        if (conf.notifyOnChange && adId != null) {
            editActivity.onUploadFinished(adId, sourceTag, adData, keepOpen, true);
            return;
        }
        // All four in-progress states are cleared so the form can be edited and saved again.
        editActivity.unlockEditing();
        editActivity.saving = false;
        editActivity.uploading = false;
        editActivity.publishing = false;
        PostFormViews views = editActivity.views;
        if (views != null) {
            ErrorReporter.setVisibility(View.VISIBLE, views.content);
            // 4 is INVISIBLE, so the progress view keeps its space in the layout while the content
            // is shown (0 is VISIBLE).
            ErrorReporter.setVisibility(View.INVISIBLE, views.progress);
            MainThread.post2(views);
        }
        // Reached only on the reset path, because the success path returns early.
        TelemetryCollector.saveConfig(context, conf);
    }

    /**
     * Sends the edited fields of the ad with this id (ad_edit): its category, name, date
     * ("yyyy-MM-dd HH:mm:ss", or null for none), price, currency and comment. The reply is the
     * ad's id.
     */
    public final void sendAdEdit(String id, String category, String name, String time, int price, Currency currency, String comment) {
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("id", id, query);
        QueryParams.appendEncodedParam("&category", category, query);
        QueryParams.appendEncodedParam("&name", name, query);
        if (time != null) {
            QueryParams.appendEncodedParam("&time", time, query);
        }
        query.append("&amount=").append(price);
        String code = currency != null ? currency.getCurrency() : null;
        if (code != null && code.length() != 0) {
            query.append("&currency=").append(Uri.encode(code));
        }
        if (comment != null && comment.length() != 0) {
            QueryParams.appendEncodedParam("&comment", comment, query);
        }
        send(1, "ad_edit", query.toString());
    }
}
