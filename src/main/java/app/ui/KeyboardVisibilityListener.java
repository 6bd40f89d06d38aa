/*
 * Layout listener that, on each global layout pass, calls ErrorReporter.adjustForKeyboard with the
 * scroll view, phone field and submit button. It acts only while the container is visible and the
 * watched input has focus.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;

import app.util2.ErrorReporter;
import util.PhoneEditTextExt;
import util.XScrollView2;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup container;
    public final EditText input;
    public final XScrollView2 scrollView;
    public final PhoneEditTextExt phoneInput;
    public final Button submitButton;

    public KeyboardVisibilityListener(ViewGroup container, EditText input, XScrollView2 scrollView,
                               PhoneEditTextExt phoneInput, Button submitButton) {
        this.container = container;
        this.input = input;
        this.scrollView = scrollView;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
    }

    @Override
    public final void onGlobalLayout() {
        // Global layout callbacks fire on any layout change in the tree, so this guard limits the
        // adjustment to when the form is shown and its input focused; INVISIBLE and GONE
        // containers both return early.
        if (this.container.getVisibility() != View.VISIBLE || !this.input.isFocused()) {
            return;
        }
        ErrorReporter.adjustForKeyboard(this.scrollView, this.phoneInput, this.submitButton);
    }
}
