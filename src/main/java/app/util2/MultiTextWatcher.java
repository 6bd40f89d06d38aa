/*
 * Reacts to edits of a text field in one of three ways picked by mode. Mode 0 rewrites the text
 * into grouped card digits, mode 1 clears the field when its whole text matches a shared pattern,
 * and any other mode forwards changes to an AddressInputPresenter. In the first two modes the
 * updating flag stops the watcher's own setText calls from being handled again when they fire
 * afterTextChanged re-entrantly. In the presenter mode it instead remembers that an empty text was
 * already reported.
 */
package app.util2;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.AddressInputPresenter;

import unnamed.PatternHolder;

import java.util.regex.Matcher;

public final class MultiTextWatcher extends TextWatcherAdapter {
    public final int mode;

    public final Object target;

    public boolean updating;

    public MultiTextWatcher(Object holder, int type) {
        super();
        this.mode = type;
        this.target = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                if (!this.updating) {
                    CharSequence str = MainMenuItem.groupCardDigits(editable);
                    if (!TextUtils.equals(str, editable)) {
                        this.updating = true;
                        EditText parent = (EditText) this.target;
                        // Rewriting the text calls back into this method; updating makes that
                        // nested call a no-op, and the equality check ends the cycle once the text
                        // is already grouped.
                        parent.setTextKeepState(str.toString());
                        int length = parent.length();
                        // The cursor moves to the end after the rewrite, unless the field is empty
                        // or the selection already sits there.
                        if (length > 0 && (parent.getSelectionStart() != length || parent.getSelectionEnd() != length)) {
                            parent.setSelection(length);
                        }
                        this.updating = false;
                    }
                }
                return;
            case 1:
                if (!this.updating) {
                    TextView parent = (EditText) this.target;
                    this.updating = true;
                    if (editable.length() > 0) {
                        Matcher matcher = PatternHolder.getMatcher();
                        matcher.reset(editable);
                        if (matcher.matches()) {
                            // Clearing the field is let through to the next change
                            this.updating = false;
                            parent.setText("");
                            this.updating = true;
                        }
                    }
                    this.updating = false;
                }
                return;
            default: {
                AddressInputPresenter presenter = (AddressInputPresenter) this.target;
                // Only the first empty text in a row reaches the presenter; any non-empty text
                // resets the flag, so the next clearing is reported again.
                if (editable.length() == 0) {
                    if (!this.updating) {
                        this.updating = true;
                        presenter.onTextChanged(editable);
                    }
                } else {
                    this.updating = false;
                    presenter.onTextChanged(editable);
                }
                return;
            }
        }
    }
}
