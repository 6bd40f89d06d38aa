/*
 * Draws text in one of two typefaces picked at measure time: TypefaceHelper.baseTypeface, or
 * TypefaceHelper.italicTypeface when the last line would be ellipsized. setText wraps non-empty
 * text in a CustomTypefaceSpan and keeps it in span. onMeasure rewrites that span's typeface and
 * the paints before measuring. setText checks regularTypeface and lightTypeface, while onMeasure
 * checks baseTypeface and italicTypeface.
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

public class BoldCondensedTextView extends TextView {

    public CustomTypefaceSpan span;

    public BoldCondensedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final CustomTypefaceSpan span = this.span;
        Typeface t;
        // Without a span or with either typeface missing, this block is skipped and the final
        // super call measures plainly.
        if (span != null && (t = TypefaceHelper.baseTypeface) != null
                && TypefaceHelper.italicTypeface != null) {
            span.typeface = t;
            Paint p = getPaint();
            // The typeface goes on both the view's paint and the existing layout's paint, so both
            // carry the chosen face.
            if (p != null) p.setTypeface(t);
            Layout l = getLayout();
            if (l != null) {
                // max(1, …) keeps the requested width at least 1; a layout 0px wide is asked to
                // grow to 1px.
                l.increaseWidthTo(max(1, l.getWidth() + 1));
                p = l.getPaint();
                if (p != null) p.setTypeface(t);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            l = getLayout();
            // Only the last line's ellipsis count is checked; with no ellipsis the base typeface
            // and the measure just taken are kept.
            if (l == null || l.getEllipsisCount(l.getLineCount() - 1) <= 0) return;
            /* text got ellipsized: switch to the fallback typeface and measure again */
            t = TypefaceHelper.italicTypeface;
            span.typeface = t;
            p = getPaint();
            if (p != null) p.setTypeface(t);
            p = l.getPaint();
            if (p != null) p.setTypeface(t);
            // After switching, control falls to the final super call, so the fallback is measured
            // once and kept even if it still ellipsizes.
            l.increaseWidthTo(max(1, l.getWidth() + 1));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Null or empty text, or a missing typeface, passes through unwrapped and leaves this.span
        // unchanged.
        if (text != null && text.length() > 0 && TypefaceHelper.regularTypeface != null
                && TypefaceHelper.lightTypeface != null) {
            CharSequence t2 = new SpannableString(text);
            final CustomTypefaceSpan span = new CustomTypefaceSpan("sans-serif", 0);
            ((SpannableString) t2).setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.span = span;
            text = t2;
        }
        super.setText(text, type);
    }
}
