package app.ui;

import android.widget.TextView;

/**
 * Holds a pair of text views.
 */
public final class TextViewPair4 {

    public final TextView first;

    public final TextView second;

    /**
     * Both references are stored as passed; neither is checked for null.
     */
    public TextViewPair4(TextView first, TextView second) {
        this.first = first;
        this.second = second;
    }
}
