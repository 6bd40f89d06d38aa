/*
 * Fills the whole view with a single colour after its children are drawn, tinting the layout's
 * content. A colour of 0 turns the overlay off, and the Paint is created only once a non-zero
 * colour is first set.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class HighlightLayout extends LinearLayout implements ForegroundTarget {

    public int foregroundColor;
    public Paint paint;

    public HighlightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the rectangle covers them.
        super.dispatchDraw(canvas);

        Paint p = paint;
        if (p != null && foregroundColor != 0) {
            canvas.drawRect(0f, 0f, (float) getWidth(), (float) getHeight(), p);
        }
    }

    public int getPhoregroundColor() {
        return foregroundColor;
    }

    @Override
    public final void clearTint() {
        foregroundColor = 0;
    }

    /**
     * Neither this method nor clearTint calls invalidate, so a change shows at the next redraw.
     * Setting 0 leaves the Paint's colour as it was; dispatchDraw skips drawing while the stored
     * colour is 0.
     */
    @Override
    public void setPhoregroundColor(int color) {
        if (color == 0) {
            foregroundColor = 0;
            return;
        }
        int cur = foregroundColor;
        if (color == cur) {
            return;
        }
        Paint p = paint;
        if (p == null) {
            p = new Paint();
            p.setStyle(Paint.Style.FILL);
            paint = p;
        }
        p.setColor(color);
        foregroundColor = color;
    }
}
