/*
 * Narrows a CondensedTextView that lays out on one line to the width its text needs. It first runs
 * the parent's measure, including its typeface fallback. If the result is wider than the line plus
 * compound padding, it measures again with an exact width.
 */
package util;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

public class CondensedFitTextView extends CondensedTextView {

    public CondensedFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout l = getLayout();
        if (l != null && l.getLineCount() == 1) {
            int lineWidth = (int) (l.getLineWidth(0) + 1.5f);
            // Taking the smaller of the two keeps an ellipsized line from being sized past its
            // ellipsized width.
            final int minWidth = Math.min(l.getEllipsizedWidth(), lineWidth);
            int w;
            final int padding = getCompoundPaddingLeft() + getCompoundPaddingRight();
            // Only shrinks: if the measured width is already at or below the needed width, the
            // first measure stands; layouts with several lines are never changed.
            if (minWidth + padding < getMeasuredWidth()) {
                l.increaseWidthTo(l.getWidth() + 1);
                // Two pixels of slack; for example, minWidth 101 gives an exact width of 103 plus
                // the compound padding.
                w = MeasureSpec.makeMeasureSpec(minWidth + 2 + padding, MeasureSpec.EXACTLY);
                super.onMeasure(w, heightMeasureSpec);
            }
        }
    }
}
