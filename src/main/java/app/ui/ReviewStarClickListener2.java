/*
 * Click listener for a row of five ReviewStar views in a rating dialog. A tap on a star selects it
 * and every star before it, clears the rest, and shows the feedback input for one to three stars
 * or the hint and first button for four or five. It then records the rating in the dialog's extras
 * and hands it to BaseActivity.handlePromoChoice.
 */
package app.ui;

import activities.BaseActivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.sound.DialogParams;
import app.sound.Notice;

import app.util2.ErrorReporter;

import util.ReviewStar;

import kotlin.collections.ArraysKt;

public final class ReviewStarClickListener2
    implements View.OnClickListener {

    /**
     * Guards against a click arriving while one is being handled; set at the start of onClick and
     * cleared at its end.
     */
    public boolean selecting;

    public final DialogParams params;

    public final long id;

    public final BaseActivity activity;

    public final TextView titleView;

    public final TextView messageView;

    public final View firstView;

    public final View secondView;

    public final ReviewStar[] stars;

    public final View input;

    public final TextView hintText;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final int reviewId;

    public ReviewStarClickListener2(DialogParams params, long id,
        BaseActivity activity, TextView titleView, TextView messageView,
        View firstView, View secondView, ReviewStar[] stars, View input,
        TextView hintText, Button firstButton, Button secondButton,
        Button thirdButton, int reviewId) {
        this.params = params;
        this.id = id;
        this.activity = activity;
        this.titleView = titleView;
        this.messageView = messageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.stars = stars;
        this.input = input;
        this.hintText = hintText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.reviewId = reviewId;
    }

    @Override
    public final void onClick(View view) {
        ReviewStar[] starList = stars;
        // Taps on views that are not one of the stars give -1 and are ignored.
        int index = ArraysKt.indexOf(starList, view);
        if (index >= 0) {
            if (selecting) {
                return;
            }
            selecting = true;

            int i = 0;
            for (int i2 = index; i <= i2; i++) {
                starList[i].setSelected(true);
            }

            // Starts at index 4, so the array needs at least five stars.
            for (int i3 = 4; i3 > index; i3--) {
                starList[i3].setSelected(false);
            }

            // Index 0 to 2 means a rating of 1 to 3. Example: tapping the third star gives index
            // 2, selects stars 0 to 2, shows the input and yields rating 3.
            boolean detailedFeedback = index < 3;
            Button firstAction = firstButton;
            TextView hintLabel = hintText;
            BaseActivity baseActivity = activity;
            View inputView = input;

            if (detailedFeedback) {
                ErrorReporter.setVisibility(View.VISIBLE, inputView);
                ErrorReporter.setVisibility(View.GONE, hintLabel);
                ErrorReporter.setVisibility(View.GONE, firstAction);
            } else {
                // The soft keyboard is hidden only when the input was showing, so no hide request
                // is sent for a field that is already gone.
                if (inputView.getVisibility() != View.GONE) {
                    inputView.setVisibility(View.GONE);
                    baseActivity.hideSoftInput(inputView);
                }

                ErrorReporter.setVisibility(View.VISIBLE, hintLabel);
                ErrorReporter.setVisibility(View.VISIBLE, firstAction);

                // At four or five stars the first three are disabled, so the rating can no longer
                // be lowered into the one-to-three range from this row.
                for (int i4 = 0; i4 < 3; i4++) {
                    View star = starList[i4];
                    star.setClickable(false);
                    star.setFocusable(false);
                    star.setFocusableInTouchMode(false);
                    star.setEnabled(false);
                }
            }

            ErrorReporter.setVisibility(View.VISIBLE, secondButton);
            ErrorReporter.setVisibility(View.VISIBLE, thirdButton);

            // The 1-based rating drives the title and message texts, the "item" extra and
            // handlePromoChoice.
            int rating = index + 1;
            OrderDialogs.applyRatingLevel(rating, titleView, messageView,
                firstView, secondView);

            Notice noticeFlags = params.viewHolder;
            if (noticeFlags != null) {
                noticeFlags.getExtras().putInt("item", rating);
            }

            activity.handlePromoChoice(params, id, rating, null, 0, reviewId);

            selecting = false;
        }
    }
}
