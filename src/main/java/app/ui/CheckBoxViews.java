/*
 * Holds one check box together with its title and subtitle text views, so the three can be passed
 * around as a unit.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckBoxViews {
    public final TextView titleView, subtitleView;
    public final CheckBox checkBox;
    public CheckBoxViews(CheckBox checkBox, TextView title, TextView subtitle) {
        this.checkBox = checkBox;
        this.titleView = title;
        this.subtitleView = subtitle;
    }
}
