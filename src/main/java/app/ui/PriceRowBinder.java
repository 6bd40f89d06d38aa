/*
 * Extends TransactionRowBinder with amount, bonus, cash and distance text views, filled through
 * the bindExtra and onUnknownChild overrides; each override receives a child view with its id.
 * Labels and distance texts are styled by AddressViewBinder.styleText with the row's reversed
 * flag. The bonus and cash figures get the scaled medium typeface instead.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.App;
import app.util2.TypefaceHelper;
import app.res.ids.ViewIds;

public class PriceRowBinder extends TransactionRowBinder {
    public TextView amountLabel, amountBonus, amountBonusLabel, amountCash, amountCashLabel;
    public TextView distanceText, distanceSuffixText;

    public PriceRowBinder(ViewGroup parent, float scale, boolean reversed, boolean isBuyer) {
        super(parent, scale, reversed, isBuyer);
    }

    @Override
    public void bindExtra(float scale, int id, View view) {
        boolean reversed = getReversed();
        if (id == ViewIds.AmountLabel) {
            amountLabel = (TextView) view;
            AddressViewBinder.styleText(amountLabel, scale, reversed);
        } else if (id == ViewIds.AmountBonus) {
            amountBonus = (TextView) view;
            TypefaceHelper.scaleWithMediumTypeface(scale, amountBonus);
        } else if (id == ViewIds.AmountBonusLabel) {
            amountBonusLabel = (TextView) view;
            // Stops labels from growing at large scales: above 1.0 with App.allowLabelScaling off,
            // the scale is clamped to 1.0, so 1.3 becomes 1.0 while 0.9 stays 0.9.
            AddressViewBinder.styleText(amountBonusLabel, !(scale <= 1.0f) && !App.allowLabelScaling ? 1.0f : scale, reversed);
        } else if (id == ViewIds.AmountCash) {
            amountCash = (TextView) view;
            TypefaceHelper.scaleWithMediumTypeface(scale, amountCash);
        } else if (id == ViewIds.AmountCashLabel) {
            amountCashLabel = (TextView) view;
            AddressViewBinder.styleText(amountCashLabel, !(scale <= 1.0f) && !App.allowLabelScaling ? 1.0f : scale, reversed);
        }
    }

    @Override
    public final void onUnknownChild(float scale, int id, View view) {
        boolean reversed = getReversed();
        // The distance views are bound only through this hook, not in bindExtra.
        if (id == ViewIds.Distance) {
            distanceText = (TextView) view;
            AddressViewBinder.styleText(distanceText, scale, reversed);
        } else if (id == ViewIds.DistanceSuffix) {
            distanceSuffixText = (TextView) view;
            AddressViewBinder.styleText(distanceSuffixText, scale, reversed);
        }
    }
}
