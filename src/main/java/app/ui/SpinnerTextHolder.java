/*
 * DefaultableValue built from a value view and a hint view, which also holds an XSpinner.
 */
package app.ui;

import android.widget.TextView;

import util.XSpinner;

public final class SpinnerTextHolder extends DefaultableValue {
    public final XSpinner spinner;

    public SpinnerTextHolder(TextView valueView, TextView hintView, XSpinner spinner) {
        super(valueView, hintView);
        this.spinner = spinner;
    }
}
