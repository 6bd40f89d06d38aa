/*
 * Keeps a view's window insets as two Compose states. insets holds the latest value passed to
 * applyInsets, and visibleInsets holds the value applyInsets keeps for the activity's window mode.
 * The constructor seeds both states and, when root insets already exist, applies a value derived
 * from the display's rounded corners. It then installs a ListenerAdapter on the view and requests
 * a fresh inset pass.
 */
package app.util2;

import android.app.Activity;
import android.content.res.Resources;
import android.view.RoundedCorner;
import android.view.View;

import androidx.compose.foundation.layout.FixedIntInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.view.ViewCompat;

import app.callback.ListenerAdapter;
import app.compat2.ApiCompat;
import app.sound.FeatureFlags;

public final class WindowInsetsHolder2 {
    public final View view;
    public final MutableState insets;
    public final MutableState visibleInsets;

    public WindowInsetsHolder2(View _view, Activity activity, Resources resources,
                               int insetThreshold) {
        this.view = _view;
        WindowInsets empty = WindowInsetsKt.a;
        this.insets = SnapshotStateKt.e(empty);
        this.visibleInsets = SnapshotStateKt.e(empty);

        ListenerAdapter listener = new ListenerAdapter(this, resources, activity,
                insetThreshold);

        // getRootWindowInsets returns null while the view is detached, and then the corner-based
        // step is skipped.
        android.view.WindowInsets rootInsets = _view.getRootWindowInsets();
        if (rootInsets != null) {
            RoundedCorner topLeft;
            RoundedCorner topRight;
            int cornerRadius = 0;
            int maxCorner = 0;
            // On API 31+ the bottom-left and bottom-right corner radii are read from the insets; a
            // missing corner counts as 0. Older versions fall back to ScreenInsets.
            if (FeatureFlags.atLeastApi31) {
                topLeft = ApiCompat.getBottomLeftCorner(rootInsets);
                topRight = ApiCompat.getBottomRightCorner(rootInsets);
                if (topLeft != null) {
                    maxCorner = topLeft.getRadius();
                }
                if (topRight != null) {
                    cornerRadius = topRight.getRadius();
                }
                maxCorner = Math.max(maxCorner, cornerRadius);
            } else {
                maxCorner = ScreenInsets.getRoundedCornerRadius(resources);
            }

            // Half the larger corner radius, so corners of 40 and 60 give 30. A zero result keeps
            // the initial value.
            int windowInset = maxCorner / 2;
            empty = (windowInset != 0) ? WindowInsetsKt.a(windowInset) : empty;

            this.applyInsets(empty, activity, insetThreshold);
        }

        // The listener is installed after the initial value is applied, so the inset dispatch that
        // requestApplyInsets triggers reaches it.
        ViewCompat.setOnApplyWindowInsetsListener(_view, listener);
        _view.requestApplyInsets();

    }

    /**
     * Always stores insets as given, then decides visibleInsets. With no activity, or in
     * picture-in-picture, visibleInsets gets WindowInsetsKt.a; in a normal full window it equals
     * insets.
     */
    public final void applyInsets(WindowInsets insets, Activity activity,
                                  int insetThreshold) {
        ((SnapshotMutableStateImpl) this.insets).setValue(insets);
        WindowInsets empty = WindowInsetsKt.a;
        FixedIntInsets noInsets = WindowInsetsKt.a;
        if (activity != null) {
            // In multi-window mode, insets are kept only when the view's visible bottom edge
            // reaches within insetThreshold of the screen height. With a height of 2400 and a
            // threshold of 100, a bottom edge of 2250 drops them and 2350 keeps them.
            if (activity.isInMultiWindowMode()) {
                int screenHeight = ScreenInsets.getScreenHeight(activity);
                int visibleBottom = ScreenInsets.getVisibleBottomEdge(activity, this.view);
                empty = (visibleBottom < screenHeight - insetThreshold ||
                        insets.equals(noInsets)) ?
                        noInsets : insets;
            } else if (!activity.isInPictureInPictureMode()) {
                empty = insets;
            }
        }
        ((SnapshotMutableStateImpl) this.visibleInsets).setValue(empty);
    }
}
