/*
 * Handles the reply to an image delete request on the ad edit screen. onResult first clears the
 * activity's busy flag and unlocks editing, whatever the outcome. With a non-null message and the
 * notifyOnChange flag set, it edits the draft's image array, redraws the thumbnails and shows a
 * toast. Otherwise the config goes to TelemetryCollector.saveConfig.
 */
package app.ui;

import activities.AdEditActivity;

import ads.AdItem;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.util2.ToastUtils;
import app.res.ids.StringRes;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;

/**
 * Result callback of the image delete request. On success the deleted path is
 * cleared from the draft's images; a path without {@code '/'} also drops its
 * {@code "//"}-prefixed cache entries, any other path sets the activity result.
 */
public final class ImageDeleteCallback extends PendingRequest {

    public final AdEditActivity activity;

    /** Path of the deleted image. */
    public final String imagePath;

    public ImageDeleteCallback(AdEditActivity owner, String imagePath) {
        super(owner, String.class, true);
        this.activity = owner;
        this.imagePath = imagePath;
    }

    @Override
    public final void onResult(Object result, ConfigData config) {
        String msg = (String) result;
        AdEditActivity activity = this.activity;
        boolean send = false;
        // Cleared before any branch, so a failed request also leaves the busy state.
        activity.busy = send;
        activity.unlockEditing();
        if (config.notifyOnChange && msg != null) {
            AdItem draft = activity.draft;
            String[] images = null;
            if (draft != null) {
                images = draft.images;
            }

            String adId = null;
            if (draft != null) {
                adId = draft.id;
            }

            PostFormViews views = activity.views;
            if (draft != null && images != null && adId != null && adId.length() != 0 && views != null) {
                // indexOf gives -1 for a path not in the array; then no slot is nulled, but the
                // thumbnails are still redrawn.
                int idx = ArraysKt.indexOf(images, this.imagePath);
                if (idx >= 0) {
                    images[idx] = null;
                }

                // Searches backwards from the last character: "a/b.jpg" gives 1 and sets the
                // result, while "b.jpg" gives -1 and builds the key "//b.jpg".
                int slash = StringsKt.lastIndexOf(this.imagePath, '/', StringsKt.getLastIndex(this.imagePath), false);
                if (slash < 0) {
                    // The builder is shared, so it is emptied first to keep earlier content out of
                    // the key.
                    StringBuilder sb = TextBuffers.builder;
                    sb.setLength(0);
                    String key = sb.append("//").append(this.imagePath).toString();
                    activity.imageDrawables.remove(key);
                    activity.pendingImages.remove(key);
                } else {
                    activity.setResult(-1);
                }

                String[] newImages = activity.showThumbnails(views, adId, images, true);
                // showThumbnails may return a different array; only then is the draft updated.
                if (newImages != images) {
                    draft.images = newImages;
                }
            } else {
                // With no draft, images, ad id or views, only the activity result is set and no
                // array is touched.
                activity.setResult(-1);
            }

            // An empty message falls back to the ImageWasDeleted string.
            if (msg.length() == 0) {
                ToastUtils.showToastRes(activity, StringRes.ImageWasDeleted, false);
            } else {
                ToastUtils.showToastText(activity, msg, false);
            }
        } else {
            TelemetryCollector.saveConfig(context, config);
        }
    }
}
