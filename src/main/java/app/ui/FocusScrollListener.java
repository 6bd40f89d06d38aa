/*
 * Brings the phone field and submit button into view inside the scroll view when the watched view
 * gains focus. ErrorReporter.scrollIntoView does the scrolling. The check runs on every focus
 * change, so nothing is scrolled while the container is hidden.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.util2.ErrorReporter;

import util.PhoneEditTextExt;
import util.XScrollView2;

public final class FocusScrollListener implements View.OnFocusChangeListener {

    /**
     * This container's visibility is read at each focus gain rather than once at construction, so
     * showing or hiding it later takes effect on the next focus change.
     */
    public final ViewGroup container;
    public final XScrollView2 scrollView;
    public final PhoneEditTextExt phoneField;
    public final Button submitButton;

    public FocusScrollListener(ViewGroup container, XScrollView2 scrollView, PhoneEditTextExt phoneField, Button submitButton) {
        this.container = container;
        this.scrollView = scrollView;
        this.phoneField = phoneField;
        this.submitButton = submitButton;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A hidden container, or a loss of focus, never scrolls.
        if (hasFocus && this.container.getVisibility() == View.VISIBLE) {
            ErrorReporter.scrollIntoView(this.scrollView, this.phoneField, this.submitButton);
        }
    }
}
