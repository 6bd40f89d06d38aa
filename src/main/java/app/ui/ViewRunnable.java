/*
 * Runs one action on a view, chosen by mode: 0 requests a new layout, 1 makes the view visible,
 * and any other value shows the soft keyboard for it.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import app.util2.ErrorReporter;

public final class ViewRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.view.requestLayout();
                return;
            case 1:
                ErrorReporter.setVisibility(View.VISIBLE, this.view);
                return;
            default:
                View target = this.view;
                ((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 0);
                return;
        }
    }

    public final int mode;

    public ViewRunnable(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }
}
