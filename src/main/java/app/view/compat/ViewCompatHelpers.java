/*
 * Thin static wrappers around framework calls for text selection requests, rounded corners of
 * window insets, ContentInfo builders and scroll capture targets. Each wrapper forwards its
 * arguments to one framework method and returns that method's result.
 */
package app.view.compat;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.WindowInsets;
import android.view.textclassifier.TextSelection;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * Each method touches a framework class or method that exists only on newer platform levels, so
 * callers must check the SDK version before calling.
 */
public abstract class ViewCompatHelpers {
    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        // The framework returns null when the display has no rounded corner at that position.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        // The setters below return nothing, so callers must keep this builder and build it after
        // applying the link, flags and extras.
        return new ContentInfo.Builder(clip, source);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(
            AndroidComposeView view,
            Rect localVisibleRect,
            Point positionInWindow,
            ScrollCaptureCallback callback
    ) {
        // The rectangle and point are passed on unchanged and are taken to be in the view's local
        // and window coordinates respectively.
        return new ScrollCaptureTarget(view, localVisibleRect, positionInWindow, callback);
    }
}
