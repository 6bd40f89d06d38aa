/*
 * Scroll view with optional top and bottom indicators. The top one shows when the scrolled
 * distance exceeds the touch slop, and the bottom one shows when the content left below exceeds
 * it. updateIndicators sets both visibilities directly and stores them in topVisibility and
 * bottomVisibility. After layout, when a visibility changes, it also schedules run() through
 * MainThread, at most once per call. run() then reapplies the stored values, or invalidates an
 * indicator whose visibility already matches. setShadowViews and setIndicators both assign the
 * indicators, but only setIndicators refreshes them.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import app.util2.MainThread

open class XScrollView2(context: Context, attrs: AttributeSet?) : NoOverScrollScrollView(context, attrs)
    , Runnable {
    var topIndicator:View?=null
    var bottomIndicator:View?=null
    /**
     * Both fields start at 0, the value of View.VISIBLE, until the first update writes them.
     */
    private var topVisibility:Int=0
    private var bottomVisibility:Int=0
    private val touchSlop:Int=ViewConfiguration.get(context).scaledTouchSlop
    var hiddenVisibility:Int=View.INVISIBLE

    /** The views shown while there is more content above (top) and below (bottom). */
    fun setShadowViews(top:View?, bottom:View?) {
        topIndicator=top
        bottomIndicator=bottom
    }
    fun updateIndicators(scrollY:Int, animate:Boolean) {
        var animate=animate
        topIndicator?.let { topIndicator ->
            topVisibility=if (scrollY>touchSlop) View.VISIBLE else hiddenVisibility
            if (topIndicator.visibility!=topVisibility) {
                topIndicator.visibility=topVisibility
                if (animate) {
                    MainThread.cancel(this)
                    MainThread.post2(this)
                    // This is cleared so that a bottom change in the same call does not schedule
                    // run() again.
                    animate=false
                }
            }
        }
        bottomIndicator?.let { bottomIndicator->
            bottomVisibility=View.VISIBLE
            getChildAt(0)?.let { contentView->
                if (contentView.height+paddingBottom-height-scrollY<=touchSlop) {
                    bottomVisibility=hiddenVisibility
                }
            }?:run { bottomVisibility=hiddenVisibility }
            if (bottomIndicator.visibility!=bottomVisibility) {
                bottomIndicator.visibility=bottomVisibility
                if (animate) {
                    MainThread.cancel(this)
                    MainThread.post2(this)
                }
            }
        }
    }

    fun setIndicators(topIndicator:View?, bottomIndicator:View?) {
        if (this.topIndicator!=topIndicator)
            this.topIndicator=topIndicator
        if (this.bottomIndicator!=bottomIndicator)
            this.bottomIndicator=bottomIndicator
        if (topIndicator!=null||bottomIndicator!=null)
            // The refresh uses scroll position 0, not the current scrollY.
            updateIndicators(0, false)
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateIndicators(scrollY, true)
    }

    final override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        updateIndicators(t, false)
    }

    final override fun run() {
        //Called via post()
        if (visibility!=View.VISIBLE) return
        topIndicator?.let { topIndicator->
            if (topVisibility==topIndicator.visibility)
                topIndicator.invalidate()
            else topIndicator.visibility=topVisibility
        }
        bottomIndicator?.let { bottomIndicator->
            if (bottomVisibility==bottomIndicator.visibility)
                bottomIndicator.invalidate()
            else bottomIndicator.visibility=bottomVisibility
        }
    }
}
