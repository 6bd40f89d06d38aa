/*
 * Row holder that adds a SwitchCompat to the title and value views kept by DefaultableValue.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchRowHolder extends DefaultableValue {
    public final SwitchCompat toggle;

    public SwitchRowHolder(TextView titleView, TextView valueView, SwitchCompat toggle) {
        super(titleView, valueView);
        this.toggle = toggle;
    }
}
