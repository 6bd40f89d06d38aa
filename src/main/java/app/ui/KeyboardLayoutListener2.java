/*
 * Waits for one global layout pass of a view, then replaces itself with a KeyboardLayoutListener
 * built from the chat room controller and that view.
 */
package app.ui;

import activities.BaseActivity;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final BaseActivity activity;
    public final ChatRoomController parentListener;

    public KeyboardLayoutListener2(View view, BaseActivity activity, ChatRoomController parent) {
        this.view = view;
        this.activity = activity;
        this.parentListener = parent;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Removing itself first makes this listener fire only once. The replacement is skipped
        // once the activity is destroyed, so no listener is added to a finished screen's tree.
        observer.removeOnGlobalLayoutListener(this);
        if (!activity.destroyed) {
            observer.addOnGlobalLayoutListener(new KeyboardLayoutListener(parentListener, parentListener, view));
        }
    }
}
