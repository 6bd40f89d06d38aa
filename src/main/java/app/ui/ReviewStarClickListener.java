/*
 * Click listener that submits a star rating once. On the first click it computes the rating from
 * five ReviewStar views and passes it, with the order, tariff and class ids, to
 * BaseActivity.handlePromoChoice.
 */
package app.ui;

import activities.BaseActivity;

import android.view.View;

import app.sound.DialogParams;
import util.ReviewStar;

public final class ReviewStarClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int classId;
    public final long orderId;
    public final DialogParams presenter;
    public final ReviewStar[] stars;
    public final int tariffId;
    public boolean selected;

    public ReviewStarClickListener(DialogParams dialogParams, long orderId, BaseActivity baseActivity, ReviewStar[] reviewStarArr, int tariffId, int classId) {
        this.presenter = dialogParams;
        this.orderId = orderId;
        this.activity = baseActivity;
        this.stars = reviewStarArr;
        this.tariffId = tariffId;
        this.classId = classId;
    }

    @Override
    public final void onClick(View view) {
        if (this.selected) {
            return;
        }
        // Set before the rating is computed and never reset, so any later click on this listener
        // returns at once.
        this.selected = true;
        // The rating is the position of the highest selected star.
        int rating = 0;
        // Scans indices 4 down to 0, so stars needs at least five entries. For example, stars 0 to
        // 2 selected gives rating 3, and no selected star gives 0.
        for (int index = 4; -1 < index; index--) {
            if (this.stars[index].isSelected()) {
                rating = index + 1;
                break;
            }
        }
        this.activity.handlePromoChoice(this.presenter, this.orderId, rating, null, this.tariffId, this.classId);
    }
}
