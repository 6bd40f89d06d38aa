/*
 * Scroll view that shows an optional indicator while its first child extends below the visible
 * area. applyIndicatorVisibility computes the visibility and stores it. After layout, the stored
 * value is applied later by posting this view's run() to the main handler, while scroll changes
 * and setIndicator apply it at once.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util2.ErrorReporter
import app.util2.MainThread

open class XScrollView(context: Context, attrs: AttributeSet?) : NoOverScrollScrollView(context, attrs), Runnable {
    internal var indicator:View?=null
    private var indicatorVisibility=View.INVISIBLE

    fun applyIndicatorVisibility(indicator:View, scrollY:Int, animate:Boolean) {
        val o=getChildAt(0)
        var visibility=View.VISIBLE
        // Child height 1200, view height 800 and scrollY 400 give 400 <= 400, so the indicator
        // hides; having no child also hides it.
        if (o==null||o.height-height<=scrollY)
            visibility=View.INVISIBLE
        indicatorVisibility=visibility
        if (indicator.visibility==visibility) return
        if (animate) {
            val handler= MainThread.getMainHandler()
            // Removing first leaves at most one pending run() from this path.
            handler.removeCallbacks(this)
            handler.post(this)
        }
        else indicator.visibility=visibility
    }

    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (visibility==View.VISIBLE)
            indicator?.let { applyIndicatorVisibility(it, scrollY, true) }
    }

    final override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        if (visibility==View.VISIBLE)
            indicator?.let { applyIndicatorVisibility(it, t, false) }
    }

    final override fun run() {
        if (visibility!=View.VISIBLE) return
        indicator?.let { ErrorReporter.applyVisibility(indicatorVisibility, it) }
    }

    fun setIndicator(indicator:View?) {
        this.indicator=indicator
        if (indicator!=null)
            applyIndicatorVisibility(indicator, 0, false)
    }
}
