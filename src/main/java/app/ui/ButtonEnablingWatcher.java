/*
 * Enables a button only while the watched text holds at least a minimum number of characters,
 * rechecking after every edit.
 */
package app.ui;

import android.text.Editable;
import android.widget.Button;

import app.util2.TextWatcherAdapter;

public final class ButtonEnablingWatcher extends TextWatcherAdapter {
    public final Button button;
    public final int minLength;

    public ButtonEnablingWatcher(Button button, int minLength) {
        this.button = button;
        this.minLength = minLength;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int len = editable.length();
        // The bound is inclusive: with minLength 4, three characters disable the button and four
        // enable it; a minLength of 0 or less keeps it enabled.
        boolean enabled = len >= this.minLength;
        this.button.setEnabled(enabled);
    }
}
