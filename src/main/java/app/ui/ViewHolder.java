/*
 * Groups four TextView references, fixed once in the constructor, so callers can pass and keep
 * them together.
 */
package app.ui;

import android.widget.TextView;

public final class ViewHolder {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    public ViewHolder(TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }
}
