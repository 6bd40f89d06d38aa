/*
 * Chooses between TypefaceHelper.regularTypeface and lightTypeface at measure time, then trims the
 * measured width to the widest line. setText wraps non-empty text in a CustomTypefaceSpan kept in
 * span. onMeasure first measures with the regular face. An ellipsized last line switches to light.
 * A multi-line result that is not ellipsized tries light and keeps it only if it yields fewer
 * lines; otherwise it reverts to regular. The returns inside the typeface block end onMeasure
 * before the width trim at the end runs.
 */
package util;

import static java.lang.Math.max;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util2.CustomTypefaceSpan;
import app.util2.TypefaceHelper;

public class CondensedSingleLineMultiLineTextView extends TextView {

    public CustomTypefaceSpan span;

    public CondensedSingleLineMultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final CustomTypefaceSpan span = this.span;
        Typeface t;
        if (span != null && (t = TypefaceHelper.regularTypeface) != null
                && TypefaceHelper.lightTypeface != null) {
            span.typeface = t;
            Paint p = getPaint();
            if (p != null) p.setTypeface(t);
            Layout l = getLayout();
            if (l != null) {
                l.increaseWidthTo(max(1, l.getWidth() + 1));
                p = l.getPaint();
                if (p != null) p.setTypeface(t);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            l = getLayout();
            // With no layout after measuring, the method returns without the final measure or the
            // width trim.
            if (l == null) return;
            final int lineCount = l.getLineCount();
            // Ellipsized: light is applied and measured by the super call after this block, then
            // trimmed.
            if (l.getEllipsisCount(lineCount - 1) > 0) {
                t = TypefaceHelper.lightTypeface;
                span.typeface = t;
                p = getPaint();
                if (p != null) p.setTypeface(t);
                p = l.getPaint();
                if (p != null) p.setTypeface(t);
                l.increaseWidthTo(max(1, l.getWidth() + 1));
            } else {
                // A single line that fits keeps the regular face and this first measure, with no
                // width trim.
                if (lineCount <= 1) return;
                /* try the light typeface; keep it only if it saves lines */
                t = TypefaceHelper.lightTypeface;
                span.typeface = t;
                p = getPaint();
                if (p != null) p.setTypeface(t);
                p = l.getPaint();
                if (p != null) p.setTypeface(t);
                l.increaseWidthTo(max(1, l.getWidth() + 1));
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                l = getLayout();
                // Example: regular gives 3 lines and light gives 2, so light is kept and the
                // method returns; if light also gives 3, regular is restored.
                if (l == null || l.getLineCount() < lineCount) return;
                t = TypefaceHelper.regularTypeface;
                span.typeface = t;
                p = getPaint();
                if (p != null) p.setTypeface(t);
                // The restored regular face is measured by the super call below, which also
                // handles the case with no span or a missing face.
                l.increaseWidthTo(max(1, l.getWidth() + 1));
                p = l.getPaint();
                if (p != null) p.setTypeface(t);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = 0;
        int w, i;
        final Layout l = getLayout();
        if (l != null) {
            /* shrink the measured width to the widest line */
            w = getMeasuredWidth();
            float lineWidth = 0, left = 0, right = 0, l2, r2;
            // Tracks both the widest line and the left/right extent across lines; left and right
            // start at 0, so the extent always includes x = 0.
            for (i = l.getLineCount() - 1; i >= 0; --i) {
                lineWidth = l.getLineWidth(i);
                if (lineWidth > width) width = lineWidth;
                if ((l2 = l.getLineLeft(i)) < left) left = l2;
                if ((r2 = l.getLineRight(i)) > right) right = r2;
            }
            width = max(right - left, width) + getCompoundPaddingLeft() + getCompoundPaddingRight();
            // i is the excess width beyond max(minimum width, needed + 2); a non-positive excess
            // leaves the measure as it is.
            i = (int) (w - max(getMinimumWidth(), width + 2));
            if (i > 0) {
                w -= i;
                // Example: measured 300 with needed width 200.5 gives i = (int) 97.5 = 97, so w =
                // 203; being odd, it becomes 204.
                if (w % 2 != 0) ++w;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 0 && TypefaceHelper.regularTypeface != null
                && TypefaceHelper.lightTypeface != null) {
            CharSequence t2 = new SpannableString(text);
            final CustomTypefaceSpan span = new CustomTypefaceSpan("sans-serif", 2);
            ((SpannableString) t2).setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.span = span;
            text = t2;
        }
        super.setText(text, type);
    }
}
