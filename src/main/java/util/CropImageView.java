/*
 * Clamps an ImageView's measured size to getMaxWidth() and getMaxHeight() after a normal measure,
 * re-setting the measured dimensions only when a limit is exceeded.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int maxW = getMaxWidth(), maxH = getMaxHeight();
        final int w = getMeasuredWidth(), h = getMeasuredHeight();
        // Example: with limits 300×300, 500×400 becomes 300×300 and 200×400 becomes 200×300.
        if (w > maxW) {
            setMeasuredDimension(maxW, Math.min(h, maxH));
        } else if (h > maxH) {
            setMeasuredDimension(w, maxH);
        }
    }
}
