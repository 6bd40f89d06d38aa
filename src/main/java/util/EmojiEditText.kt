/*
 * Emoji2 EditText that installs itself as the first InputFilter, so that inserted multi-character
 * text keeps only its composing spans. The init block runs the emoji setup from
 * EditTextAttributeHelper behind the flag b, then puts this view in front of any filters already
 * set. filter returns null, which under the InputFilter contract leaves the input unchanged. It
 * returns a new string only when the source carries at least one span without SPAN_COMPOSING.
 */
package util

import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.emoji2.widget.EditTextAttributeHelper

class EmojiEditText(context: Context, attributeSet: AttributeSet?): androidx.emoji2.widget.EmojiEditText(context, attributeSet), InputFilter {
    // Strips all but the composing spans from multi-character input
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source is Spanned && end - start > 1) {
            val nextSpanTransition: Int =
                    source.nextSpanTransition(start - 1, end, null)
            if ((nextSpanTransition >= start)) {
                val spansArr = source.getSpans(
                    start,
                    end,
                    Any::class.java)
                val length: Int = spansArr.size - 1;
                var index: Int = length;
                var spannableString: SpannableString? = null
                // Spans are walked from last to first. The first non-composing span met creates a
                // plain copy of source[start, end) and copies onto it the spans already passed,
                // all of which were composing. Composing spans met later are added; non-composing
                // ones are dropped. Example: spans [bold, composing underline] give the text with
                // only the underline.
                while (index >= 0) {
                    val span: Any? = spansArr[index]
                    if ((span != null)) {
                        val spanFlags: Int =
                                source.getSpanFlags(span)
                        if ((spanFlags and Spanned.SPAN_COMPOSING) == 0) {
                            if ((spannableString == null)) {
                                spannableString = SpannableString(
                                    source.toString().substring(
                                        start,
                                        end
                                    )
                                )
                                val first = index + 1;
                                var copyIndex = length;
                                while (copyIndex >= first) {
                                    val span2: Any? = spansArr[copyIndex]
                                    // Span bounds are shifted onto the substring and clamped into
                                    // 0..end-start: a span over 3..9 with start 5 and end 8 lands
                                    // on 0..3.
                                    spannableString!!.setSpan(
                                        span2,
                                        (source.getSpanStart(span2) - start).coerceIn(0, end - start),
                                        (source.getSpanEnd(span2) - start).coerceIn(0, end - start),
                                        source.getSpanFlags(span2)
                                    )
                                    copyIndex--
                                }
                            }
                        } else {
                            // While spannableString is still null this composing span is skipped
                            // here; it is copied later if a non-composing span turns up.
                            spannableString?.setSpan(
                                span,
                                (source.getSpanStart(span) - start).coerceIn(0, end - start),
                                (source.getSpanEnd(span) - start).coerceIn(0, end - start),
                                spanFlags
                            )
                        }
                    }
                    index--
                }
                return spannableString
            }
        }
        return null
    }


    init {
        // The block runs only while b is false, and it sets b to true.
        if ((!b)) {
            b = true;
            setMaxEmojiCount(EditTextAttributeHelper(this, attributeSet).a)
            keyListener = getKeyListener()
        }
        val filters = filters;
        // Existing filters move back one slot behind this view: [LengthFilter] becomes [this,
        // LengthFilter], so filter sees inserted text before the other filters do.
        if ((filters != null && (filters.size > 0))) {
            val inputFilterArr: Array<InputFilter?> =
                    arrayOfNulls(
                        filters.size + 1
                    );
            val step = 1;
            inputFilterArr.set(0, this);
            var index = 1;
            while (index < inputFilterArr.size) {
                inputFilterArr.set(index, filters[index - step]);
                index += step;
            }
            setFilters(inputFilterArr);
        } else {
            setFilters(arrayOf<InputFilter>(this));
        }
    }
}
