/*
 * Holder for one list row: its LinearLayout plus the title, subtitle and value text views, all
 * fixed at construction.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public class RowViews {
    public final LinearLayout row;

    public final TextView title;

    public final TextView subtitle;

    public final TextView value;

    public RowViews(final LinearLayout row, final TextView title, final TextView subtitle, final TextView value) {
        this.row = row;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }
}
