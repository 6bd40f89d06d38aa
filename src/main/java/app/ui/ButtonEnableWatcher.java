/*
 * Re-evaluates the button after every text change, enabling it only while the phone input and the
 * text input each hold at least one character.
 */
package app.ui;

import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import app.util2.TextWatcherAdapter;
import util.PhoneEditTextExt;

/**
 * Enables the button only while both inputs are non-empty.
 */
public final class ButtonEnableWatcher extends TextWatcherAdapter {
    public final int mode;
    public final EditText phoneInput;
    public final EditText textInput;
    public final Button btn;

    public ButtonEnableWatcher(PhoneEditTextExt phoneInput, EditText textInput, Button btn, int mode) {
        this.mode = mode;
        this.phoneInput = phoneInput;
        this.textInput = textInput;
        this.btn = btn;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean enabled;
        // Mode 0 and every other mode run the same check, so the mode value does not change the
        // outcome.
        switch (this.mode) {
            case 0:
                // Only length is tested, so a field holding just spaces still counts as filled.
                enabled = this.phoneInput.length() > 0 && this.textInput.length() > 0;
                this.btn.setEnabled(enabled);
                break;
            default:
                enabled = this.phoneInput.length() > 0 && this.textInput.length() > 0;
                this.btn.setEnabled(enabled);
        }
    }
}
