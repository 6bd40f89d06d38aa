/*
 * Holds two TextViews so they can be passed and stored together as one value.
 */
package app.ui;

import android.widget.TextView;

public final class TextViewPair2 {
    public final TextView firstText;
    public final TextView secondText;

    public TextViewPair2(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
