/*
 * Holds the five text views of an ad form so callers can fill title, description, price, date and
 * status directly; only statusView can be reassigned after construction.
 */
package app.ui;

import android.widget.TextView;

import util.MultilineTextView;

public final class AdFormViews {
    public final TextView dateView;
    public final MultilineTextView descriptionView;
    public TextView statusView;
    public final TextView priceView;
    public final TextView titleView;

    public AdFormViews(TextView titleView, MultilineTextView descriptionView, TextView priceView, TextView dateView, TextView statusView) {
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.statusView = statusView;
    }
}
