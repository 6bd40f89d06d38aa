/*
 * Handles the server's reply to a photo upload from the ad editor, and sends such uploads.
 * uploadImage builds the ad_image query and passes the bytes to send; the reply comes back to
 * onResult as a MessageInfo. When an image was stored, onResult swaps the upload's key in the
 * draft's images array for the returned URL, moves its cached drawable to the new name, redraws
 * the thumbnails and calls onUploadFinished. On a message, an empty reply or a failed call, it
 * unlocks the editor, clears its busy flags and shows the form content again.
 */
package app.ui;

import activities.AdEditActivity;

import android.graphics.drawable.BitmapDrawable;

import ads.AdItem;

import app.AppState;
import app.tasks.QueryParams;
import app.tasks.RequestParams;
import app.model2.MessageInfo;
import app.model2.Product;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.util2.ErrorReporter;
import app.util2.MainThread;

import app.res.ids.StringRes;

import kotlin.collections.ArraysKt;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class AdEditCallback extends PendingRequest {
    public final String title;
    public final String address;
    public final String key;
    public final Product location;
    public final boolean flag;
    public final int position;
    public final boolean retry;
    public final AdEditActivity activity;

    public AdEditCallback(AdEditActivity activity, String title, String address, String key, Product location, boolean flag, int position, boolean retry) {
        super(activity, MessageInfo.class, true);
        this.title = title;
        this.address = address;
        this.key = key;
        this.location = location;
        this.flag = flag;
        this.position = position;
        this.retry = retry;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj, ConfigData configData) {
        MessageInfo messageInfo = (MessageInfo) obj;
        AdEditActivity activity = this.activity;
        // A reply whose position no longer equals the activity's nextImageIndex is dropped with no
        // state change, so only the upload the editor is waiting for takes effect.
        if (this.position == activity.nextImageIndex) {
            // Success needs both notifyOnChange and a parsed reply; a call that succeeded but gave
            // a null reply falls through to the failure reset at the end.
            if (configData.notifyOnChange && messageInfo != null) {
                String imageUrl = messageInfo.getImageUrl();
                if (imageUrl != null && imageUrl.length() != 0) {
                    AdItem draft = activity.draft;
                    String[] images = null;
                    if (draft != null) {
                        images = draft.images;
                    }
                    String key = this.key;
                    int index = -1;
                    if (images != null) {
                        // The upload's key is looked up in the draft's images. When the draft, its
                        // images or the key is missing, index stays -1, no entry is rewritten, and
                        // onUploadFinished still runs with true.
                        index = ArraysKt.indexOf(images, key);
                    }
                    String address = this.address;
                    if (draft != null && images != null && images.length != 0 && index >= 0) {
                        activity.uploadingPaths.remove(key);
                        activity.pendingImages.remove(key);
                        HashMap drawables = activity.imageDrawables;
                        BitmapDrawable drawable = (BitmapDrawable) drawables.remove(key);
                        // Finds the last '/' in the URL. For "a/b/c.jpg", slash is 3 and the
                        // drawable is cached under "c.jpg". For "c.jpg" there is no slash, so the
                        // URL becomes "//c.jpg" and the drawable goes back into imageDrawables
                        // under that name.
                        int slash = StringsKt.lastIndexOf(imageUrl, '/', StringsKt.getLastIndex(imageUrl), false);
                        if (slash < 0) {
                            StringBuilder sb = TextBuffers.builder;
                            sb.setLength(0);
                            imageUrl = sb.append("//").append(imageUrl).toString();
                            if (drawable != null) {
                                drawables.put(imageUrl, drawable);
                            }
                        } else {
                            int start = slash + 1;
                            String fileName = imageUrl.substring(start);
                            if (drawable != null) {
                                AppState.getCacheMap().put(fileName, drawable);
                            }
                        }
                        images[index] = imageUrl;
                        PostFormViews views = activity.views;
                        if (views != null) {
                            // showThumbnails may return a different array from the one passed; the
                            // draft then keeps whichever array the thumbnails were bound to.
                            String[] bound = activity.showThumbnails(views, address, images, false);
                            if (bound != images) {
                                draft.images = bound;
                            }
                        }
                    }
                    activity.onUploadFinished(this.title, address, this.location, this.flag, true);
                    return;
                }
                String message = messageInfo.getMessage();
                if (message != null && message.length() != 0) {
                    activity.unlockEditing();
                    activity.saving = false;
                    activity.uploading = false;
                    activity.publishing = false;
                    PostFormViews views = activity.views;
                    if (views != null) {
                        // 0 and 4 are Android's VISIBLE and INVISIBLE values, so the form shows
                        // again and the progress view hides but keeps its space; the same reset
                        // runs on each error path.
                        ErrorReporter.setVisibility(0, views.content);
                        ErrorReporter.setVisibility(4, views.progress);
                        MainThread.post2(views);
                    }
                    activity.showMessage(message);
                    return;
                }
                // With no URL and no message, a retry request goes back to onUploadFinished with
                // false instead of showing an error.
                if (this.retry) {
                    activity.onUploadFinished(this.title, this.address, this.location, this.flag, false);
                    return;
                }
                activity.unlockEditing();
                activity.saving = false;
                activity.uploading = false;
                activity.publishing = false;
                PostFormViews views = activity.views;
                if (views != null) {
                    ErrorReporter.setVisibility(0, views.content);
                    ErrorReporter.setVisibility(4, views.progress);
                    MainThread.post2(views);
                }
                activity.showStringResource(StringRes.ErrorTryAgain);
                return;
            }
            activity.unlockEditing();
            activity.saving = false;
            activity.uploading = false;
            activity.publishing = false;
            PostFormViews views = activity.views;
            if (views != null) {
                ErrorReporter.setVisibility(0, views.content);
                ErrorReporter.setVisibility(4, views.progress);
                MainThread.post2(views);
            }
            // On failure, the call's ConfigData is handed to TelemetryCollector together with this
            // request's context.
            TelemetryCollector.saveConfig(context, configData);
        }
    }

    /**
     * Uploads one photo of the ad with this id (ad_image): the image bytes as the body, with
     * their mime type and the photo's place (0 to 2). Without bytes the server is asked again
     * about an upload it already has. The reply names the stored image (imageUrl) or a message.
     */
    public final void uploadImage(String id, String mimeType, byte[] bytes, int index) {
        // The '&' separator is part of the second name and of the literal "&n=", so the first
        // parameter is written without one; index goes in as a plain number.
        StringBuilder query = new StringBuilder();
        QueryParams.appendEncodedParam("id", id, query);
        QueryParams.appendEncodedParam("&type", mimeType, query);
        query.append("&n=").append(index);
        send(new RequestParams("ad_image", query.toString(), 1, bytes, 0));
    }
}
