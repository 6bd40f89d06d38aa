package util

import android.content.Context
import android.util.AttributeSet

/**
 * The amount field of the review screen: typing always goes on at the end of the amount, so the
 * cursor is kept at the tail of the text.
 */
open class TailEditText(context: Context, attrs: AttributeSet?) : XEditText(context, attrs) {
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val text = text ?: return
        if (selStart != text.length || selEnd != text.length) setSelection(text.length)
    }
}
