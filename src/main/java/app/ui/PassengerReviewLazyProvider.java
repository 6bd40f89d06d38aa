/*
 * Supplies lazily created values for PassengerReviewActivity, one per kind: foreground color
 * spans, a ReviewViewHolder over the Container view group, plain and selected check drawables,
 * helper objects bound to the activity, hint strings, colors and an integer resource. invoke reads
 * resources from the activity each time it is called, so it must run once the activity has a
 * context. For kind 2 it must also run after the layout holding Container is set, or findViewById
 * finds nothing.
 */
package app.ui;

import activities.PassengerReviewActivity;

import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import app.res.ids.ColorResources;
import app.res.ids.DrawableResources;
import app.res.ids.IntegerResources;
import app.res.ids.StringRes;
import app.res.ids.ViewIds;
import app.review.PassengerReviewTagListener;
import app.review.ReviewChildrenApplier;
import app.review.ReviewViewHolder;
import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

public final class PassengerReviewLazyProvider implements Function0 {

    public final int kind;
    public final PassengerReviewActivity activity;

    public PassengerReviewLazyProvider(PassengerReviewActivity passengerReviewActivity, int kind) {
        this.kind = kind;
        this.activity = passengerReviewActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PassengerReviewActivity passengerReviewActivity = this.activity;
        switch (i) {
            case 0:
                // Kinds 0 and 11 read their color through the activity's own lazy fields, which
                // first resolves those fields; the casts require them to be Lazy instances holding
                // a Number.
                return new ForegroundColorSpan(((Number) ((Lazy) passengerReviewActivity.darkThemeColor).getValue()).intValue());
            case 1:
                return new ForegroundColorSpan(passengerReviewActivity.getColor(ColorResources.blue_a100));
            case 2:
                return new ReviewViewHolder(passengerReviewActivity, (ViewGroup) passengerReviewActivity.findViewById(ViewIds.Container));
            case 3:
                return passengerReviewActivity.getDrawable(DrawableResources.ic_check_passenger_review);
            case 4:
                return passengerReviewActivity.getDrawable(DrawableResources.ic_check_passenger_review_selected);
            case 5:
                return new ReviewChildrenApplier(passengerReviewActivity);
            case 6:
                // Colors for kind 6 and the default branch are returned boxed as Integer, not
                // wrapped in a span.
                return Integer.valueOf(passengerReviewActivity.getColor(ColorResources.red));
            case 7:
                return new PassengerReviewTagListener(passengerReviewActivity);
            case 8:
                return passengerReviewActivity.getString(StringRes.ReviewPositiveHint);
            case 9:
                return passengerReviewActivity.getString(StringRes.DialogReviewHintQst);
            case 10:
                // Read from an integer resource. Every kind above 12 takes the default branch.
                return Integer.valueOf(passengerReviewActivity.getResources().getInteger(IntegerResources.passenger_review_popup_menu_character_count));
            case 11:
                return new ForegroundColorSpan(((Number) ((Lazy) passengerReviewActivity.lightThemeColor).getValue()).intValue());
            case 12:
                return new ForegroundColorSpan(passengerReviewActivity.getColor(ColorResources.blue700));
            default:
                return Integer.valueOf(passengerReviewActivity.getColor(ColorResources.red_light));
        }
    }
}
