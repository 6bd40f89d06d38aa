/*
 * Keeps a title TextView and a subtitle TextView together so they travel as one value.
 */
package app.ui;

import android.widget.TextView;

public final class TextViewPair {
    public final TextView titleView;
    public final TextView subtitleView;

    public TextViewPair(TextView textView, TextView textView2) {
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
