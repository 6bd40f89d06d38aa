/*
 * Updates a character counter after each edit. It writes the text length into the counter view,
 * then enables both the counter and the save button when the length is greater than maxLength and
 * disables them otherwise.
 */
package app.ui;

import android.text.Editable;
import android.widget.TextView;

import app.util2.TextWatcherAdapter;

/**
 * Text watcher that fills a character counter
 */
public final class CharCounterWatcher
extends TextWatcherAdapter {
    public final TextView counterView;
    public final TextView saveButton;
    public final int maxLength;

    public CharCounterWatcher(TextView counterView, TextView saveButton, int maxLength) {
        this.counterView = counterView;
        this.saveButton = saveButton;
        this.maxLength = maxLength;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int length = editable.length();
        // The builder is a shared static buffer, so it is cleared first to drop text left over
        // from earlier use.
        StringBuilder sb = TextBuffers.builder;
        sb.setLength(0);
        // A figure space pads counts below 10 so that they take two digit widths, e.g. 7 is shown
        // as a figure space followed by "7".
        if (length < 10) {
            sb.append('\u2007');
        }
        String str = sb.append(length).toString();
        TextView textView = this.counterView;
        textView.setText(str);
        // For example, with maxLength 100 a length of 101 enables both views, while 100 disables
        // them.
        boolean isOverLimit = length > maxLength;
        textView.setEnabled(isOverLimit);
        this.saveButton.setEnabled(isOverLimit);
    }
}
