/*
 * Shows or hides top and bottom text hints and their shadows for a scroll view that
 * ScrollHintBuilder builds inside anchorView. Layout changes of the scroll view or its content
 * feed updateShadows with the scroll position, viewport height and content height. From these it
 * decides each hint's visibility, updates the two text views and passes the shadows of hidden
 * hints to the scroll view. As a Runnable, it requests another layout of the bottom text on a
 * later main-thread turn after that text becomes visible.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tasks.ScrollHintBuilder
import app.util2.ErrorReporter
import app.util2.MainThread
import util.XScrollView2

class ScrollShadowController(
    @JvmField val anchorView: View,
    @JvmField val contentView: View,
    topOffset: Float,
    bottomOffset: Float
) : View.OnLayoutChangeListener, Runnable
{

    @JvmField val scrollView: XScrollView2
    @JvmField val shadowGroup: ViewGroup
    @JvmField val topShadow: View
    @JvmField val topText: TextView
    @JvmField val bottomText: TextView
    @JvmField val bottomShadow: View

    init {
        // The casts below throw ClassCastException if anchorView is not a ViewGroup or the builder
        // made other view types.
        val helper = ScrollHintBuilder(2)
        helper.bind(anchorView as ViewGroup, topOffset, bottomOffset)
        scrollView = helper.scroll as XScrollView2
        shadowGroup = helper.group as ViewGroup
        topShadow = helper.topShadow as View
        topText = helper.top as TextView
        bottomText = helper.bottom as TextView
        bottomShadow = helper.bottomShadow as View
    }

    // Hints need at least two children in the group and content taller than the viewport. Top
    // shows once scrollY reaches three quarters into the first child. Bottom shows while the
    // viewport's bottom edge is above a quarter into the last child, or halfway into it when there
    // is no top text. Example: the last child has top 1000 and height 400, so its threshold is
    // 100, and the viewport is 600. Bottom then shows while scrollY + 600 < 1100, so while scrollY
    // < 500.
    fun updateShadows(scrollY: Int, viewportHeight: Int, contentHeight: Int) {
        val group = shadowGroup
        val childCount = group.childCount
        val overflow = contentHeight - viewportHeight
        val top = topText
        val bottom = bottomText
        var bottomVisibility = View.VISIBLE
        var showTop = true
        val showBottom: Boolean
        if (childCount > 1 && overflow > 0) {
            if (top.length() > 0) {
                val first = group.getChildAt(0)
                // Three quarters of the first child's height
                val firstThreshold = first.height * 3 shr 2
                if (bottom.length() > 0) {
                    val last = group.getChildAt(childCount - 1)
                    val height = last.height
                    // A quarter of the last child's height
                    val lastThreshold = height shr 2
                    // Short overflow hides both hints. For example, overflow 120 with a first
                    // child of 200 (limit 150) and a last child of 400 (limit 300) needs no hint.
                    if (overflow <= firstThreshold && overflow <= height - lastThreshold) {
                        showBottom = false
                        showTop = false
                    } else {
                        showTop = scrollY >= first.top + firstThreshold
                        showBottom = scrollY + viewportHeight < last.top + lastThreshold
                    }
                } else if (scrollY < first.top + firstThreshold) {
                    showBottom = false
                    showTop = false
                } else {
                    showBottom = false
                }
            } else if (bottom.length() > 0) {
                val last = group.getChildAt(childCount - 1)
                showBottom = scrollY + viewportHeight < last.top + (last.height shr 1)
                showTop = false
            } else {
                showBottom = false
                showTop = false
            }
        } else {
            showBottom = false
            showTop = false
        }
        var bottomShadowView: View? = null
        var topShadowView: View? = topShadow
        val topVisibility: Int
        // A shown hint passes null for its shadow to setIndicators, and a hidden hint passes its
        // shadow view.
        if (showTop) {
            ErrorReporter.setVisibility(View.VISIBLE, topShadow)
            topShadowView = null
            topVisibility = View.VISIBLE
        } else {
            topVisibility = View.GONE
        }
        if (showBottom) {
            ErrorReporter.setVisibility(View.VISIBLE, bottomShadow)
        } else {
            bottomVisibility = View.GONE
            bottomShadowView = bottomShadow
        }
        // Visibility is written and layout requested only on change, because this runs from layout
        // callbacks and requesting every time would trigger a layout on every pass.
        if (top.visibility != topVisibility) {
            top.visibility = topVisibility
            top.requestLayout()
        }
        if (bottom.visibility != bottomVisibility) {
            bottom.visibility = bottomVisibility
            bottom.requestLayout()
            if (showBottom) {
                // Cancelling first keeps at most one pending post of this Runnable.
                MainThread.cancel(this)
                MainThread.post2(this)
            }
        }
        scrollView.setIndicators(topShadowView, bottomShadowView)
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val scrollView = this.scrollView
        val scrollY = scrollView.scrollY
        // When the scroll view itself changed, its new height is the viewport. Otherwise the
        // changed view counts as the content, and its height is used.
        if (view === scrollView) {
            updateShadows(scrollY, bottom - top, shadowGroup.height)
        } else {
            updateShadows(scrollY, scrollView.height, bottom - top)
        }
    }

    override fun run() {
        bottomText.requestLayout()
    }
}
