/*
 * List view with optional top and bottom indicators that show whether content lies above or below
 * the visible part. Both are updated after each layout and scroll, and a hidden indicator takes
 * hiddenVisibility.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util2.ErrorReporter
import app.util2.FooterListView

class XListView2(context: Context, attrs: AttributeSet?) : FooterListView(context, attrs) {
    var topIndicator:View?=null
    var bottomIndicator:View?=null
    var hiddenVisibility:Int=View.INVISIBLE
    fun updateIndicators() {
        if (visibility!=View.VISIBLE) return
        // Holds the scroll offset once the top check has computed it, so the bottom check can
        // reuse it; -1 means not yet computed.
        var scan:Int=-1
        topIndicator?.let { top->
            scan=computeVerticalScrollOffset()
            val show=scan>0
            ErrorReporter.applyVisibility(if (show) View.VISIBLE else hiddenVisibility, top)
        }
        bottomIndicator?.let { bottom->
            val scanRange=computeVerticalScrollExtent()
            val show=if (scanRange<=0) false
            else (if (scan>=0) scan else computeVerticalScrollOffset())+scanRange<computeVerticalScrollRange()
            ErrorReporter.applyVisibility(if (show) View.VISIBLE else hiddenVisibility, bottom)
        }
    }

    override fun layoutChildren() {
        super.layoutChildren()
        updateIndicators()
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        updateIndicators()
    }
}
