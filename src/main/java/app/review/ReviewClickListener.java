/*
 * Click handling for the passenger review screen, with the mode fixed by which constructor is
 * used. Saving copies the holder's amount and comment into the activity's Filter and returns it as
 * the result; a star click works out the current selection and passes it, with the clicked star's
 * index, to bindViews.
 */
package app.review;

import activities.PassengerReviewActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.App;
import app.model2.Filter;
import app.ui.ActionRef;
import app.util.CommonUtils;

import util.ReviewStar;
import util.TailEditText;

import kotlin.collections.ArraysKt;

// Mode 0 saves the review and closes the activity; any other mode handles a star click.
public final class ReviewClickListener implements View.OnClickListener {
    public final int mode;

    public final PassengerReviewActivity activity;
    public final ReviewViewHolder holder;
    // Guards against handling a second star click while one is in progress.
    public static boolean inProgress;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PassengerReviewActivity activity = this.activity;
                activity.hideKeyboard();
                Filter filter = activity.getFilter();
                // Negative defaults are clamped to zero, so -5 becomes 0; this value is kept only
                // when the rating row is not visible.
                long amount = Math.max(0, App.defaultAmount);
                ReviewViewHolder holder = this.holder;
                if (holder.ratingRow.getVisibility() == View.VISIBLE) {
                    EditText field = holder.tailEdit;
                    String string = field.getText().toString();
                    ActionRef method = new ActionRef(0, field, TailEditText.class, "clearFocus", "clearFocus()V", 0, 18);
                    amount = CommonUtils.INSTANCE.parseAmount(string, method,
                            activity, filter.toTime, true);
                    // A negative parsed amount returns here, leaving the Filter untouched and the
                    // activity open.
                    if (amount < 0) {
                        return;
                    }
                }
                filter.fromTime = amount;
                filter.title = holder.commentEdit.getText().toString();

                // The Filter is sent back under the passenger_review key with RESULT_OK before
                // finish.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("passenger_review", filter));
                activity.finish();
                return;
            }
            default: {
                // Because inProgress is static, a click in progress blocks star clicks on every
                // instance; a null view is also ignored.
                if (view != null && !inProgress) {
                    PassengerReviewActivity activity = this.activity;
                    activity.hideKeyboard();
                    inProgress = true;

                    ReviewViewHolder holder = this.holder;
                    ReviewStar[] stars = holder.stars;

                    // Index of the last star in the leading run of selected stars, -1 if none.
                    int n = stars.length;
                    int position = -1;
                    for (int i = 0; i < n; ++i) {
                        if (!stars[i].isSelected())
                            break;
                        // With selections true, true, false, true the position is 1, since the
                        // loop stops at the first unselected star.
                        position = i;
                    }

                    // indexOf gives -1 when the clicked view is not one of the stars.
                    activity.bindViews(holder, ArraysKt.indexOf(stars, view), position);
                    inProgress = false;
                }
                return;
            }
        }
    }

    /**
     * Argument order picks the mode: holder first gives mode 0 (save), activity first gives mode 1
     * (star click).
     */
    public ReviewClickListener(ReviewViewHolder holder, PassengerReviewActivity activity) {
        this.mode = 0;
        this.holder = holder;
        this.activity = activity;
    }

    public ReviewClickListener(PassengerReviewActivity activity, ReviewViewHolder holder) {
        this.mode = 1;
        this.activity = activity;
        this.holder = holder;
    }
}
