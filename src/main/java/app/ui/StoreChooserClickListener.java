/*
 * Handles a tap in a store choice dialog: the chosen index selects an id from storeIds, and each
 * of the three known store ids maps to an intent from the activity that is then launched. Every
 * path first clears reinstallDialogShown, and every path that launches nothing calls
 * requestPermissionsIfNeeded(null) instead.
 */
package app.ui;

import activities.BaseActivity;
import android.content.DialogInterface;
import android.content.Intent;

import app.update.UpdateStringIds;

public final class StoreChooserClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int lastIndex;
    public final int[] storeIds;

    public StoreChooserClickListener(int lastIndex, BaseActivity activity, int[] storeIds) {
        this.activity = activity;
        this.lastIndex = lastIndex;
        this.storeIds = storeIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity activity = this.activity;
        activity.reinstallDialogShown = false;
        // DialogInterface button constants are negative, so a button press, like any index past
        // lastIndex, skips the store list.
        if (which < 0 || which > this.lastIndex) {
            activity.requestPermissionsIfNeeded(null);
            return;
        }
        int selectedStoreId = this.storeIds[which];
        Intent intent = null;
        if (selectedStoreId == UpdateStringIds.ViaGooglePlayStore) {
            intent = activity.getMarketIntent();
        } else if (selectedStoreId == UpdateStringIds.ViaHuaweiAppGallery) {
            intent = activity.getAppGalleryIntent();
        } else if (selectedStoreId == UpdateStringIds.ViaXiaomiGetApps) {
            intent = activity.getXiaomiIntent();
        }
        if (intent != null) {
            activity.launchIntent(intent);
        } else {
            activity.requestPermissionsIfNeeded(null);
        }
    }
}
