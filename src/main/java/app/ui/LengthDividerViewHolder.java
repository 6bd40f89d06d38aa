/*
 * Row holder that catches two extra child views while the PriceRowBinder parent passes each child
 * to bindExtra: the length text, styled with the scale and the reversed flag, and its divider.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ids.ViewIds;

/**
 * Row holder extending {@link PriceRowBinder} that also caches a length
 * TextView and its divider view.
 */
public final class LengthDividerViewHolder extends PriceRowBinder {

    /** length TextView. */
    public TextView lengthView;

    /** divider View. */
    public View dividerView;

    public LengthDividerViewHolder(ViewGroup group, float scale, boolean firstFlag, boolean secondFlag) {
        super(group, scale, firstFlag, secondFlag);
    }

    @Override
    public final void bindExtra(float scale, int id, View view) {
        if (id == ViewIds.LengthDivider) {
            dividerView = view;
            return;
        }
        if (id == ViewIds.Length) {
            TextView lengthText = (TextView) view;
            AddressViewBinder.styleText(lengthText, scale, getReversed());
            lengthView = lengthText;
            return;
        }
        // Any other id goes to the parent, so its own views are still bound.
        super.bindExtra(scale, id, view);
    }
}
