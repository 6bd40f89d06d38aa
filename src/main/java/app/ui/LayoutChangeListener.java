/*
 * Layout change listener with two uses chosen by kind. Kind 0 clears the padding of a
 * MapController2 and, once the view has a positive size, posts a TaskRunner of type 21 with the
 * controller and a LocationWarningActivity. Any other kind forwards every argument to
 * XTabLayout.TabView.a.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import app.callback.TaskRunner;
import app.util2.MainThread;

import com.google.android.material.tabs.XTabLayout;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback callback;

    public LayoutChangeListener(Object target, KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                maps.MapController2 locationMapController = (maps.MapController2) this.target;
                activities.LocationWarningActivity mapActivity = (activities.LocationWarningActivity) this.callback;
                // Layouts with no size are ignored: left 0, top 0, right 300 and bottom 0 give a
                // height of 0, so nothing runs.
                if (i3 - i > 0 && i4 - i2 > 0) {
                    // Padding is cleared before the task is posted, so the task finds it null.
                    locationMapController.padding = null;
                    MainThread.post2(new TaskRunner(21, locationMapController, mapActivity));
                }
                return;
            default:
                XTabLayout.TabView.a((View) this.target, (XTabLayout.TabView) this.callback, view, i, i2, i3, i4, i5, i6, i7, i8);
        }
    }
}
