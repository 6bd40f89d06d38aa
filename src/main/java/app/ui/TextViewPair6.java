/*
 * Pairs a title and a subtitle TextView with a mutable selected value that starts at -1.
 */
package app.ui;

import android.widget.TextView;

public final class TextViewPair6 {
    public final TextView titleView;
    public final TextView subtitleView;
    public int selected;

    public TextViewPair6(TextView titleView, TextView subtitleView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.selected = -1;
    }
}
