/*
 * Immutable pair of two TextViews, kept together as one holder object.
 */
package app.ui;

import android.widget.TextView;

public final class TextViewPair5 {
    public final TextView first;
    public final TextView second;

    public TextViewPair5(final TextView first, final TextView second) {
        this.first = first;
        this.second = second;
    }
}
