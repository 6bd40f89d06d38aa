/*
 * Edit text that keeps itself at index 0 of its input filters and registers a
 * SingleLineTextWatcher at construction. Every setFilters call, and init, goes through
 * prependSelfFilter, which builds the new array before handing it to the base class. As a filter,
 * the view returns a plain copy of multi-character spanned input that drops each span lacking bit
 * 0x100, or null to keep the input unchanged.
 */
package util

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import app.util2.SingleLineTextWatcher

open class XEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs), InputFilter {
    private val textWatcher= SingleLineTextWatcher(this)
    /**
     * Cached one-element array holding only this view, used when the given filters are null or
     * empty.
     */
    private var selfFilters:Array<InputFilter>?=null

    @JvmField var ignoreChange:Boolean=false

    init {
        prependSelfFilter(filters)
        super.addTextChangedListener(textWatcher)
    }

    @SuppressLint("MissingSuperCall")
    override fun setFilters(filters: Array<InputFilter>?) {
        prependSelfFilter(filters)
    }

    protected fun prependSelfFilter(filters:Array<InputFilter>?) {
        val filters2:Array<InputFilter> = if (filters==null)
            selfFilters ?: arrayOf<InputFilter>(this).also { selfFilters=it }
        else {
            val count = filters.size
            if (count>0) {
                // The caller's filters move to indexes 1..count and this view takes index 0, so
                // [a, b] becomes [this, a, b].
                val filters2=kotlin.arrayOfNulls<InputFilter>(1+count)
                System.arraycopy(filters, 0, filters2, 1, count)
                filters2[0] = this
                @Suppress("UNCHECKED_CAST")
                filters2 as Array<InputFilter>
            }
            else selfFilters ?: arrayOf<InputFilter>(this).also { selfFilters=it }
        }
        super.setFilters(filters2)
    }

    final override fun addTextChangedListener(watcher: TextWatcher?) {
        // Keep the own watcher registered after every other watcher
        val textWatcher=textWatcher
        removeTextChangedListener(textWatcher)
        super.addTextChangedListener(watcher)
        super.addTextChangedListener(textWatcher)
    }

    /**
     * Spans are read from last to first. The first span without bit 0x100 creates out and
     * back-fills the flagged spans already passed. Later flagged spans are added directly, and
     * every unflagged span is dropped. If no unflagged span exists, out stays null.
     */
    final override fun filter(source:CharSequence, start:Int, end:Int, dest:Spanned, dstart:Int, dend:Int):CharSequence? {
        val ss=source as? Spanned
        var out:SpannableString?=null
        ss?.let { spanned->
            if (end-start>1) {
                if (spanned.nextSpanTransition(start-1, end, null)<start)
                    return@let
            }
            else return@let

            val spans = spanned.getSpans(start, end, Any::class.java)
            for (i in spans.lastIndex downTo 0) {
                val span=spans[i] ?: continue
                val flags=spanned.getSpanFlags(span)
                if ((flags and 0x100)!=0) {
                    // Span bounds are shifted by -start and clamped to the copied range, so with
                    // start 5 and end 8 a span over 3..10 lands on 0..3.
                    out?.setSpan(span,
                            (spanned.getSpanStart(span)-start).coerceIn(0, end-start),
                            (spanned.getSpanEnd(span)-start).coerceIn(0, end-start),
                            flags)
                }
                else if (out==null) {
                    out=SpannableString(source.toString().substring(start, end))
                    for (j in spans.lastIndex downTo (i+1)) {
                        val span2=spans[j]
                        out.setSpan(span2,
                                (spanned.getSpanStart(span2)-start).coerceIn(0, end-start),
                                (spanned.getSpanEnd(span2)-start).coerceIn(0, end-start),
                                spanned.getSpanFlags(span2))
                    }
                }
            }
        }
        return out
    }

    final override fun onTextChanged(text:CharSequence?, start:Int, lengthBefore:Int, lengthAfter:Int) {
        // ignoreChange lasts only until the next text change, because it is cleared before the
        // base hook runs.
        ignoreChange=false
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }
}
