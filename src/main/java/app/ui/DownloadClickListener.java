/*
 * Starts downloading one ad image on click. It shows a progress dialog tied to the image url, then
 * asks the activity to download the image by category, type and url.
 */
package app.ui;

import activities.AdActivity;
import activities.BaseActivity;

import android.os.SystemClock;
import android.view.View;

import app.util2.ClickActionObserver;
import app.res.ids.StringRes;

public final class DownloadClickListener extends ClickActionObserver {
    public final AdActivity activity;
    public final String category;
    public final String type;
    public final String url;

    public DownloadClickListener(AdActivity activity, String category, String type, String url) {
        this.activity = activity;
        this.category = category;
        this.type = type;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks that come too soon after the last one.
        if (SystemClock.elapsedRealtime() - 333L >= BaseActivity.lastPauseTime) {
            int i = StringRes.DownloadingImage;
            AdActivity adActivity = this.activity;
            String str = this.url;
            // The progress dialog is shown before the download starts, and its listener keeps the
            // url.
            adActivity.showProgressSimple(i, new AdDialogClickListener(adActivity, str, 0));
            adActivity.startImageDownload(this.category, this.type, str);
        }
    }
}
