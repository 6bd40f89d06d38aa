/*
 * Chooses the visibility of two labels, bottomLeftText and bottomRightText, from the scroll
 * position of a horizontal scroll view and the widths of the scroll view and its content. The
 * views come from a ScrollHintBuilder bound at construction. onLayoutChange and refresh both pass
 * sizes to updateVisibility, which stores its results in leftVisibility and rightVisibility. It
 * posts visibilityUpdater to the main thread only when either result differs from that label's
 * current visibility.
 */
package app.ui

import app.tasks.ScrollHintBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import app.util2.MainThread

class ScrollHintController(view: View, f: Float, f2: Float) : View.OnLayoutChangeListener {
    @JvmField var leftVisibility: Int = View.GONE
    @JvmField var rightVisibility: Int = View.GONE
    val visibilityUpdater: FieldUpdateTask = FieldUpdateTask(this, 0)

    @JvmField val container: View
    @JvmField val scrollView: HorizontalScrollView
    @JvmField val contentGroup: ViewGroup
    @JvmField val bottomLeftText: TextView
    @JvmField val bottomRightText: TextView

    init {
        val builder = ScrollHintBuilder(1)
        builder.bind(view as ViewGroup, f, f2)
        this.container = view
        this.scrollView = builder.scroll as HorizontalScrollView
        this.contentGroup = builder.group as ViewGroup
        this.bottomLeftText = builder.bottomLeft as TextView
        this.bottomRightText = builder.bottomRight as TextView
    }

    fun updateVisibility(scrollX: Int, scrollWidth: Int, contentWidth: Int) {
        val group = this.contentGroup
        val childCount: Int = group.childCount
        val scrollableRange = contentWidth - scrollWidth
        var newLeftVisibility: Int = View.GONE
        val view: TextView = this.bottomLeftText
        val view2: TextView = this.bottomRightText
        var newRightVisibility: Int
        // No label shows unless there are at least two children and the content is wider than the
        // viewport.
        if (childCount > 1 && scrollableRange > 0) {
            newRightVisibility = View.INVISIBLE
            if (view.length() > 0) {
                val firstChild: View = group.getChildAt(0)
                val halfFirstChild: Int = firstChild.getWidth() shr 1
                if (view2.length() <= 0) {
                    // The left label shows once the view has scrolled past the middle of the first
                    // child: a child at left 0 with width 200 needs a scrollX of at least 100.
                    newLeftVisibility = if (scrollX >= firstChild.left + halfFirstChild) View.VISIBLE else View.INVISIBLE
                    newRightVisibility = View.GONE
                } else {
                    val lastChild: View = group.getChildAt(childCount - 1)
                    val halfLastChild: Int = lastChild.getWidth() shr 1
                    // When the scrollable range is no more than half of both end children, both
                    // labels stay hidden: content 1050 wide in a 1000-wide viewport gives a range
                    // of 50, under halves of 100.
                    if (scrollableRange <= halfFirstChild && scrollableRange <= halfLastChild) {
                        newRightVisibility = View.GONE
                    } else {
                        newLeftVisibility = if (scrollX >= firstChild.left + halfFirstChild) View.VISIBLE else View.INVISIBLE
                        // The right label shows while the viewport's right edge is still before
                        // the middle of the last child.
                        if (scrollX + scrollWidth < lastChild.left + halfLastChild) {
                            newRightVisibility = View.VISIBLE
                        }
                    }
                }
            } else if (view2.length() <= 0) {
                newRightVisibility = View.GONE
            } else {
                val lastChild: View = group.getChildAt(childCount - 1)
                if (scrollX + scrollWidth < lastChild.left + (lastChild.getWidth() shr 1)) {
                    newRightVisibility = View.VISIBLE
                }
            }
        } else {
            newRightVisibility = View.GONE
        }
        this.leftVisibility = newLeftVisibility
        this.rightVisibility = newRightVisibility
        if (view.visibility != newLeftVisibility || view2.visibility != newRightVisibility) {
            MainThread.post2(this.visibilityUpdater)
        }
    }

    fun refresh(refreshVisibility: Boolean) {
        val scrollView = this.scrollView
        val scrollWidth = scrollView.getWidth()
        val contentWidth = contentGroup.getWidth()
        // Zero widths mean layout has not happened yet.
        if (scrollWidth > 0 && contentWidth > 0) {
            updateVisibility(scrollView.scrollX, scrollWidth, contentWidth)
            return
        }
        if (refreshVisibility) {
            // When there are no sizes yet, a second FieldUpdateTask is posted only if the caller
            // asks for it.
            MainThread.post2(FieldUpdateTask(this, 1))
        }
    }

    override fun onLayoutChange(
        view: View,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int,
        i7: Int,
        i8: Int
    ) {
        // The arguments follow the listener's order: new left, top, right and bottom, then the old
        // ones, so i3 - i is the new width.
        val scrollView = this.scrollView
        val scrollX = scrollView.getScrollX()
        if (view == scrollView) {
            // Scroll view resized: use its new width with the current content width
            updateVisibility(scrollX, i3 - i, this.contentGroup.getWidth())
            return
        }
        // Content resized: use the current scroll view width with the new content width
        updateVisibility(scrollX, scrollView.getWidth(), i3 - i)
    }
}
