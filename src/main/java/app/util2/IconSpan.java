/*
 * Draws text over a drawable that is stretched to the text's measured width and placed just under
 * the text line. The span reports the text's own width as its size and leaves the font metrics
 * unchanged. It stores that width so draw can size the drawable, so draw relies on getSize having
 * run first for the same text.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;

public final class IconSpan extends DynamicDrawableSpan {
    public final Drawable drawable;
    public final int height;
    public final int offset;
    public int width;

    public IconSpan(Resources res, Drawable drawable) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        this.drawable = drawable;
        this.height = drawable.getIntrinsicHeight();
        // 1.5dp in pixels plus 0.4, then truncated. At density 2 this is 3.4,
        // giving 3.
        this.offset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, res.getDisplayMetrics()) + 0.4f);
    }

    @Override // android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int measureText = (int) paint.measureText(text, start, end);
        // Kept for draw; until getSize runs it stays 0 and the drawable is drawn with no width.
        this.width = measureText;
        return measureText;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override // android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public void draw(Canvas out, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = this.drawable;
        drawable.setBounds(0, 0, this.width, this.height);
        // Save and restore confine the translation to the drawable, so the text is drawn
        // afterwards at the original x and y, on top of it. With bottom 100, descent 12 and offset
        // 3, the drawable's top sits at 91.
        out.save();
        // The drawable spans the text width just below the line
        out.translate(x, (bottom - paint.getFontMetricsInt().descent) + this.offset);
        drawable.draw(out);
        out.restore();
        out.drawText(text, start, end, x, y, paint);
    }
}
