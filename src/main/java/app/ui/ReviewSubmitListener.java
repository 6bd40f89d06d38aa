/*
 * Click handler that submits a star rating with a comment at most once. It hides the keyboard,
 * takes the rating from the highest selected of five stars, and strips matches of a shared pattern
 * from the comment. It then passes the result to the activity's handlePromoChoice with a fixed 1
 * and the review type.
 */
package app.ui;

import activities.BaseActivity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.sound.DialogParams;
import app.util2.AdPosition;

import java.util.regex.Matcher;

import util.ReviewStar;

public final class ReviewSubmitListener implements View.OnClickListener {
    /**
     * Set on the first click and never reset here, so later clicks on this listener return at
     * once.
     */
    public boolean clicked;
    public final EditText commentField;
    public final BaseActivity activity;
    public final DialogParams session;
    public final ReviewStar[] stars;
    public final long reviewId;
    public final int reviewType;

    public ReviewSubmitListener(DialogParams params, long reviewId, BaseActivity activity, ReviewStar[] stars, EditText commentField, int reviewType) {
        this.session = params;
        this.reviewId = reviewId;
        this.activity = activity;
        this.stars = stars;
        this.commentField = commentField;
        this.reviewType = reviewType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        int selectedLength;
        if (this.clicked) {
            return;
        }
        this.clicked = true;
        this.activity.hideSoftInput(this.commentField);
        // Scans from index 4 down to 0, and the first selected star gives a rating of index + 1.
        // For example, stars 0 to 2 selected gives 3, and none selected gives 0. The stars array
        // needs at least five entries.
        int index = 4;
        while (true) {
            if (-1 >= index) {
                selectedLength = 0;
                break;
            } else if (this.stars[index].isSelected()) {
                selectedLength = index + 1;
                break;
            } else {
                index--;
            }
        }
        Editable text = this.commentField.getText();
        Matcher matcher = AdPosition.getFirstMatcher();
        // The matcher is shared, so it is reset onto this text before use. On a hit, replaceAll
        // removes every match, not only the first one found.
        matcher.reset(text);
        if (matcher.find()) {
            str = matcher.replaceAll("");
        } else {
            String plainText = null;
            if ((Object) text instanceof String) {
                plainText = (String) (Object) text;
            }
            str = plainText;
            if (plainText == null) {
                str = text.toString();
            }
        }
        this.activity.handlePromoChoice(this.session, this.reviewId, selectedLength, str, 1, this.reviewType);
    }
}
