/*
 * Handles dialog buttons on the ad screen. Kind 0 sends an ad_delete request for the current ad
 * and shows a progress indicator. Any other kind closes the activity.
 */
package app.ui;

import activities.AdActivity;

import android.content.DialogInterface;

import app.tasks.ApiClient;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;

import ads.AdItem;

import app.res.ids.StringRes;

public final class AdDeleteDialogListener implements DialogInterface.OnClickListener {

    public final AdActivity activity;
    public final int kind;

    public AdDeleteDialogListener(AdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                AdActivity activity = this.activity;
                AdItem adItem = activity.adItem;
                String adId;
                if (adItem != null) {
                    adId = adItem.id;
                } else {
                    adId = null;
                }
                // A missing ad or an empty id sends nothing, so the click returns without a
                // request or progress.
                if (adId != null && adId.length() != 0) {
                    ApiClient client = new AdDeleteHandler(activity, adId);
                    // The builder is a shared static, so it is cleared first to drop any earlier
                    // query before the encoded id is added.
                    StringBuilder builder = TelemetryCollector.regionBuilder;
                    builder.setLength(0);
                    QueryParams.appendEncodedParam("id", adId, builder);
                    client.send(0, "ad_delete", builder.toString());
                    // Progress is shown right after sending; AdDeleteHandler was given the id
                    // together with the activity.
                    activity.showProgress(StringRes.AdDeleting, 0, null, false, true);
                }
                return;
            }
            case 1: {
                activity.finish();
                return;
            }
            default: {
                activity.finish();
                return;
            }
        }
    }
}
