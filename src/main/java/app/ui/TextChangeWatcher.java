/*
 * Text watcher that hides the given view on every change to the watched text; the before and after
 * callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.util2.ErrorReporter;

public final class TextChangeWatcher implements TextWatcher {
    public final TextView view;

    public TextChangeWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit, so the view is set to GONE again even if it is already hidden.
        ErrorReporter.setVisibility(View.GONE, view);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
