/*
 * After each global layout pass, calls ErrorReporter.scrollIntoView with the scroll view, phone
 * input and button, but only while editText has focus. editText is used only for the focus test;
 * the phone input is the view that gets passed on.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;

import app.util2.ErrorReporter;

import util.PhoneEditTextExt;
import util.XScrollView2;

public final class FocusScrollListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditText editText;
    public final XScrollView2 scrollView;
    public final PhoneEditTextExt phoneInput;

    public final Button button;

    public FocusScrollListener2(EditText editText, XScrollView2 scrollView, PhoneEditTextExt phoneEditText, Button positiveButton) {
        this.editText = editText;
        this.scrollView = scrollView;
        this.phoneInput = phoneEditText;
        this.button = positiveButton;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.editText.isFocused()) {
            ErrorReporter.scrollIntoView(this.scrollView, this.phoneInput, this.button);
        }
    }
}
