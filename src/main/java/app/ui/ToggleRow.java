package app.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The views of a preference row with a toggle (title, summary and the check), kept in the row's tag.
 */
public final class ToggleRow {
    public final TextView titleView;
    public final TextView subtitleView;
    public final CompoundButton toggle;

    public ToggleRow(TextView titleView, TextView subtitleView, CompoundButton toggle) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toggle = toggle;
    }
}
