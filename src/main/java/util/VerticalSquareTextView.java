/*
 * Measures as a square and draws its text rotated by 90 degrees. onMeasure records the text's own
 * measured height before squaring, and onDraw combines it with the side to pick the rotation
 * pivot.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalSquareTextView extends TextView {

    public int lastMeasuredHeight;

    public VerticalSquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int checkpoint = canvas.save();
        final int totalHeight = getWidth() + lastMeasuredHeight;
        int pivot = totalHeight / 4;
        // The pivot is (width + text height) / 4, rounded half up. Side 100 with height 41 gives
        // 141 / 4 = 35 remainder 1, so 35; with 142 the remainder is 2, giving 36.
        if ((totalHeight % 4) >= 2) {
            ++pivot;
        }
        canvas.rotate(90F, pivot, pivot);
        try {
            super.onDraw(canvas);
        } finally {
            canvas.restoreToCount(checkpoint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredHeight = getMeasuredHeight();
        int measuredDim = Math.max(getMeasuredWidth(), measuredHeight);
        // An odd side is raised to the next even number, so 75 becomes 76.
        if ((measuredDim & 1) != 0) {
            ++measuredDim;
        }
        lastMeasuredHeight = measuredHeight;
        setMeasuredDimension(measuredDim, measuredDim);
    }
}
