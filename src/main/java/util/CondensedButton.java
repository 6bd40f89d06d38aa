/*
 * Shrinks a Button's text face when its label gets ellipsized. setTypeface records the chosen face
 * in tf, and setText wraps non-empty text in a CustomTypefaceSpan kept in span. onMeasure measures
 * first with the current face. If that face is TypefaceHelper.mediumTypeface, the fallback is
 * condensedTypeface; if it is regularTypeface, the fallback is lightTypeface; any other face is
 * measured plainly. When the last line comes out ellipsized, the fallback goes onto the span and
 * paints and measure runs once more.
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
import android.widget.Button;

import app.util2.CustomTypefaceSpan;
import app.util2.TypefaceHelper;

public class CondensedButton extends Button {

    public CustomTypefaceSpan span;
    /**
     * Null until setTypeface is called; onMeasure then falls back to getTypeface().
     */
    public Typeface tf;

    public CondensedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Typeface tf = this.tf;
        if (tf == null) tf = getTypeface();
        final CustomTypefaceSpan span = this.span;
        if (span != null) {
            // The span takes the current face before any check, so a null face leaves
            // span.typeface null too.
            span.typeface = tf;
            Typeface t;
            if (tf != null) {
                // Identity comparison: only the exact shared TypefaceHelper instances match; any
                // other Typeface object takes the plain path.
                if (tf == TypefaceHelper.mediumTypeface) {
                    t = TypefaceHelper.condensedTypeface;
                    // With no fallback face available, a single plain measure is done and the span
                    // keeps the current face.
                    if (t == null) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        return;
                    }
                } else if (tf == TypefaceHelper.regularTypeface) {
                    t = TypefaceHelper.lightTypeface;
                    if (t == null) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        return;
                    }
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                Paint p = getPaint();
                if (p != null) p.setTypeface(tf);
                Layout l = getLayout();
                if (l != null) {
                    // max(1, …) guarantees a target of at least 1px; for example, a 0px layout is
                    // widened to 1px.
                    l.increaseWidthTo(max(1, l.getWidth() + 1));
                    p = l.getPaint();
                    if (p != null) p.setTypeface(tf);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                l = getLayout();
                // If the last line is not ellipsized, the first measurement stands with the
                // original face.
                if (l == null || l.getEllipsisCount(l.getLineCount() - 1) <= 0) return;
                /* text got ellipsized: switch to the narrower typeface and measure again */
                span.typeface = t;
                p = getPaint();
                if (p != null) p.setTypeface(t);
                p = l.getPaint();
                if (p != null) p.setTypeface(t);
                // Control then drops to the final super call; its result is kept even if the
                // narrower face still ellipsizes.
                l.increaseWidthTo(max(1, l.getWidth() + 1));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Null or empty text, or a missing regular or light face, is set unwrapped and this.span
        // keeps its previous value.
        if (text != null && text.length() > 0 && TypefaceHelper.regularTypeface != null
                && TypefaceHelper.lightTypeface != null) {
            CharSequence t2 = new SpannableString(text);
            final CustomTypefaceSpan span = new CustomTypefaceSpan("sans-serif", 1);
            ((SpannableString) t2).setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.span = span;
            text = t2;
        }
        super.setText(text, type);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        this.tf = tf; /* save for deferred call in onMeasure */
    }
}
