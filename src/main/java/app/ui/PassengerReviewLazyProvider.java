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

/**
 * Each kind builds one value from the activity. Kind 2 looks up a view, so it must not be read
 * before the content view is set.
 */
public final class PassengerReviewLazyProvider implements Function0 {

    public final int kind;
    public final PassengerReviewActivity activity;

    public PassengerReviewLazyProvider(PassengerReviewActivity passengerReviewActivity, int i) {
        this.kind = i;
        this.activity = passengerReviewActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PassengerReviewActivity passengerReviewActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = PassengerReviewActivity.tempFile;
                // This reads another lazy value and unboxes it as a Number to get the span color.
                return new ForegroundColorSpan(((Number) ((Lazy) passengerReviewActivity.darkThemeColor).getValue()).intValue());
            case 1:
                int i3 = PassengerReviewActivity.tempFile;
                return new ForegroundColorSpan(passengerReviewActivity.getColor(ColorResources.blue_a100));
            case 2:
                int i4 = PassengerReviewActivity.tempFile;
                return new ReviewViewHolder(passengerReviewActivity, (ViewGroup) passengerReviewActivity.findViewById(ViewIds.Container));
            case 3:
                int i5 = PassengerReviewActivity.tempFile;
                return passengerReviewActivity.getDrawable(DrawableResources.ic_check_passenger_review);
            case 4:
                int i6 = PassengerReviewActivity.tempFile;
                return passengerReviewActivity.getDrawable(DrawableResources.ic_check_passenger_review_selected);
            case 5:
                int i7 = PassengerReviewActivity.tempFile;
                return new ReviewChildrenApplier(passengerReviewActivity);
            case 6:
                int i8 = PassengerReviewActivity.tempFile;
                return Integer.valueOf(passengerReviewActivity.getColor(ColorResources.red));
            case 7:
                int i9 = PassengerReviewActivity.tempFile;
                return new PassengerReviewTagListener(passengerReviewActivity);
            case 8:
                int i10 = PassengerReviewActivity.tempFile;
                return passengerReviewActivity.getString(StringRes.ReviewPositiveHint);
            case 9:
                int i11 = PassengerReviewActivity.tempFile;
                return passengerReviewActivity.getString(StringRes.DialogReviewHintQst);
            case 10:
                int i12 = PassengerReviewActivity.tempFile;
                // The character count comes from an integer resource, not a constant.
                return Integer.valueOf(passengerReviewActivity.getResources().getInteger(IntegerResources.passenger_review_popup_menu_character_count));
            case 11:
                int i13 = PassengerReviewActivity.tempFile;
                return new ForegroundColorSpan(((Number) ((Lazy) passengerReviewActivity.lightThemeColor).getValue()).intValue());
            case 12:
                int i14 = PassengerReviewActivity.tempFile;
                return new ForegroundColorSpan(passengerReviewActivity.getColor(ColorResources.blue700));
            // The default covers kind 13 and anything higher.
            default:
                int i15 = PassengerReviewActivity.tempFile;
                return Integer.valueOf(passengerReviewActivity.getColor(ColorResources.red_light));
        }
    }
}
