/*
 * List view that keeps an optional indicator visible while the list can still scroll toward its
 * last item. The indicator is refreshed after every layout pass and scroll change, and it stays
 * invisible when the list is empty.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import app.util2.ErrorReporter
import app.util2.FooterListView

open class XListView(context: Context, attrs: AttributeSet?) : FooterListView(context, attrs) {
    /**
     * The setter has a separate JVM name so it does not clash with the public setIndicator method.
     */
    @set:JvmName("setIndicator\$android_driver") internal var indicator:View?=null
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    fun updateIndicator() {
        val indicator = this.indicator
        if (visibility!=View.VISIBLE||indicator==null) return
        var visibility=View.INVISIBLE
        val count=count
        var index:Int
        if (count>0) {
            // Hide the indicator once the last item is scrolled into view
            if (getLastVisiblePosition().also{ index = it }==count-1) {
                val p = getChildAt(index-firstVisiblePosition)
                // This is how far the last row's bottom reaches past the list's bottom: list
                // height 800, row top 700 and row height 150 give 50, which shows the indicator if
                // it is above touchSlop.
                if (p.height-height+p.top>touchSlop)
                    visibility=View.VISIBLE
            }
            else visibility=View.VISIBLE
        }
        ErrorReporter.applyVisibility(visibility, indicator)
    }

    final override fun layoutChildren() {
        super.layoutChildren()
        updateIndicator()
    }

    final override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        updateIndicator()
    }

    fun setIndicator(indicator:View?) {
        this.indicator=indicator
        if (indicator!=null) updateIndicator()
    }
}
