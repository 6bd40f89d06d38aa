/*
 * Wraps non-empty text in a CustomTypefaceSpan covering the whole text, then switches that span
 * and the paint between TypefaceHelper's regular and light typefaces while measuring. setText
 * creates the span only when both typefaces exist. onMeasure does its extra work only when
 * typefaceSpan and both typefaces are non-null, and otherwise measures normally. The light
 * typeface is kept when the regular one ellipsizes the last line, or when switching to light
 * lowers the line count. In every other case the view ends up measured with the regular typeface.
 */
package util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import app.util2.CustomTypefaceSpan
import app.util2.TypefaceHelper

class CondensedSingleLineTextView(context: Context, attributeSet: AttributeSet?): TextView(context, attributeSet) {
    /**
     * Set by setText and left as it was by later calls with empty or null text or with a missing
     * typeface; onMeasure changes the typeface of this same object in place.
     */
    var typefaceSpan: CustomTypefaceSpan? = null

    // Measures with the regular typeface and switches to the light one when the text is ellipsized or wraps
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spans = typefaceSpan
        if (spans != null) {
            val regular = TypefaceHelper.regularTypeface
            if (regular != null) {
                val light = TypefaceHelper.lightTypeface
                if (light != null) {
                    val layout = getLayout()
                    // Each pass starts from the regular typeface on the span, the view paint and,
                    // if a layout exists, the layout paint, so a light typeface left over from an
                    // earlier measure is undone first.
                    spans.typeface = regular
                    paint?.typeface = regular
                    if (layout != null) {
                        // Widens the existing layout by one pixel, to at least 1: a width of 200
                        // becomes 201.
                        val maxWidth = Math.max(1, layout.getWidth() + 1)
                        layout.increaseWidthTo(maxWidth)
                        layout.getPaint()?.typeface = regular
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    val layout1 = getLayout()
                    if (layout1 == null) {
                        return
                    }
                    val lineCount = layout1.getLineCount()
                    // Ellipsis on the last line means the regular text did not fit, so light is
                    // applied and the view is measured again at the end of the method, with no
                    // further check of the result.
                    if (layout1.getEllipsisCount(lineCount - 1) > 0) {
                        spans.typeface = light
                        paint?.typeface = light
                        layout1.getPaint()?.typeface = light
                        val maxWidth = Math.max(1, layout1.getWidth() + 1)
                        layout1.increaseWidthTo(maxWidth)
                    } else if (lineCount > 1) {
                        spans.typeface = light
                        paint?.typeface = light
                        layout1.getPaint()?.typeface = light
                        val maxWidth = Math.max(1, layout1.getWidth() + 1)
                        layout1.increaseWidthTo(maxWidth)
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                        val layout2 = getLayout()
                        if (layout2 == null || layout2.getLineCount() < lineCount) {
                            return
                        } else {
                            spans.typeface = regular
                            paint?.typeface = regular
                            val maxWidth = Math.max(1, layout2.getWidth() + 1)
                            layout2.increaseWidthTo(maxWidth)
                            layout2.getPaint()?.typeface = regular
                        }
                    } else {
                        // A single line without ellipsis keeps the regular measurement from the
                        // call above.
                        return
                    }
                }
            }
        }
        // Reached when a precondition fails, after the ellipsis case, and after the fallback to
        // regular.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun setText(charSequence: CharSequence?, bufferType: TextView.BufferType?) {
        var text = charSequence
        // Null and empty text reach the superclass without a span.
        if (text != null) {
            if (text.isEmpty()) {
                super.setText(text, bufferType)
                return
            }
            if (TypefaceHelper.regularTypeface != null) {
                if (TypefaceHelper.lightTypeface != null) {
                    val spannableString = SpannableString(text)
                    // A new span is created on every call with non-empty text and both typefaces
                    // present.
                    typefaceSpan = CustomTypefaceSpan("sans-serif", 3);
                    // The span covers 0..length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
                    // growing over text inserted at either edge.
                    spannableString.setSpan(typefaceSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text = spannableString
                    super.setText(text, bufferType)
                    return
                }
            }
            super.setText(text, bufferType)


        } else {
            super.setText(text, bufferType)
        }
    }
}
