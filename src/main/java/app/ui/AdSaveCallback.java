/*
 * Handles the server's reply to the first step of saving an ad. When notifyOnChange is set and the
 * reply carries a non-empty id, it locks the editor, puts the form into its saving state, records
 * the id on the activity's draft, and passes the captured form values to AdSaveCallback2 for the
 * edit request. Otherwise it unlocks editing, restores the form and saves the config, setting
 * vibrate when no id came back.
 */
package app.ui;

import activities.AdEditActivity;

import ads.AdItem;
import app.model2.Currency;
import app.model2.Product;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import app.util2.MainThread;
import app.res.ids.StringRes;

public final class AdSaveCallback extends PendingRequest {
    public final AdEditActivity activity11;
    /**
     * The fields from here to isNew are captured when the request starts and are replayed
     * unchanged into the follow-up edit request; location holds a Currency value.
     */
    public final Product draftSource;
    public final String headline;
    public final String description;
    public final String phone;
    public final int priceType;
    public final Currency location;
    public final String contact;
    public final boolean isNew;

    public AdSaveCallback(AdEditActivity adEditActivity, Product product, String headline, String description, String phone, int priceType, Currency currency, String contact, boolean isNew) {
        super(adEditActivity, AdItem.class, true);
        this.activity11 = adEditActivity;
        this.draftSource = product;
        this.headline = headline;
        this.description = description;
        this.phone = phone;
        this.priceType = priceType;
        this.location = currency;
        this.contact = contact;
        this.isNew = isNew;
    }

    @Override
    public final void onResult(Object data, ConfigData config) {
        AdItem result = (AdItem) data;
        String adId = result != null ? result.id : null;
        AdEditActivity adEditActivity = this.activity11;
        PostFormViews views = adEditActivity.views;
        // All of these checks are needed: the reply may be null and its id null or empty, and only
        // a usable id can be sent on to the edit step.
        if (config.notifyOnChange && result != null && adId != null && adId.length() != 0) {
            adEditActivity.lockEditing();
            // The saving flag is set and the upload and publish flags cleared, so at most one of
            // the three is true while this request continues.
            adEditActivity.saving = true;
            adEditActivity.uploading = false;
            adEditActivity.publishing = false;
            if (views != null) {
                ErrorReporter.setVisibility(8, views.content);
                ErrorReporter.setVisibility(0, views.progress);
                views.progressText.setText(StringRes.SavingAdvertisement);
                ErrorReporter.setVisibility(8, views.cancel);
            }
            AdItem product = adEditActivity.draft;
            // A draft is created on demand, so the id can be stored even when the editor had none
            // yet.
            if (product == null) {
                product = new AdItem();
                adEditActivity.draft = product;
            }
            product.id = result.id;
            new AdSaveCallback2(adEditActivity, adId, this.draftSource, this.isNew).sendAdEdit(adId, this.headline, this.description, this.phone, this.priceType, this.location, this.contact);
            return;
        }
        adEditActivity.unlockEditing();
        adEditActivity.saving = false;
        adEditActivity.uploading = false;
        adEditActivity.publishing = false;
        if (views != null) {
            ErrorReporter.setVisibility(0, views.content);
            ErrorReporter.setVisibility(4, views.progress);
            MainThread.post2(views);
        }
        // vibrate is set only when the id is missing; a valid id that arrives with notifyOnChange
        // off reaches this point without it.
        if (adId == null || adId.length() == 0) {
            config.vibrate = true;
        }
        TelemetryCollector.saveConfig(context, config);
    }
}
