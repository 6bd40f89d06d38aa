/*
 * ListView base that sizes its scrollbar as if the footer supplied by a CategoryList adapter were
 * outside the list, keeps that footer's height in step with footerHeight, disables overscroll and
 * survives drawing failures. Extent and offset are pixel values against
 * computeVerticalScrollRange, with the footer height and scrollBarMinSize taken out of the usable
 * track. setAdapter and setFooterHeight both push footerHeight into the adapter and the footer's
 * layout params, so the height can be set before or after the adapter.
 */
package app.util2

import android.content.Context
import android.graphics.Canvas
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.ListView
import app.model2.ArrayLookup
import app.res.ids.DimenIds as Dimen

abstract class FooterListView(context: Context?, attrs: AttributeSet?) : ListView(context, attrs) {
    @JvmField
    var footerHeight = 0
    @JvmField
    val scrollBarMinSize: Int

    /**
     * Thumb length is the child count less the clipped fractions of the first and last child, over
     * all items, scaled to the track above the footer minus the minimum, plus that minimum.
     * Example: 5 children, 20 items, height 1000, no padding, footer 100, minimum 40, first top
     * -50 and last bottom 1050, both 100 tall: 5-0.5-0.5=4, 4/20*860+0.5 truncates to 172, giving
     * 212.
     */
    final override fun computeVerticalScrollExtent(): Int {
        val count = super.getChildCount()
        if (count <= 0) return 0
        val adapter = super.getAdapter()
        val footerView = if (adapter is CategoryList) adapter.footerView else null
        val firstChild = super.getChildAt(0)
        // Only the footer is on screen, so no thumb is shown.
        if (firstChild == footerView) return 0
        var lastIndex = count - 1
        var lastChild = super.getChildAt(lastIndex)
        // The footer is not measured as the last item; with a single child the first child stands
        // in.
        if (lastChild === footerView) lastChild = if (lastIndex > 0) super.getChildAt(lastIndex - 1) else firstChild
        val topAbs = firstChild.top
        val bottomAbs = lastChild.bottom
        val pt = super.getPaddingTop()
        val pb = super.getPaddingBottom()
        val listHeight = super.getHeight()
        val totalItemCount = super.getCount()
        val footerHeight: Int
        val logicalCount: Int
        if (footerView != null) {
            footerHeight = footerView.height
            logicalCount = totalItemCount - 1
        } else {
            footerHeight = 0
            logicalCount = totalItemCount
        }

        // everything, footer excluded, already fits on screen
        if (super.getFirstVisiblePosition() <= 0 && topAbs >= pt &&
            super.getLastVisiblePosition() >= logicalCount - 1 &&
            bottomAbs <= listHeight - pb - footerHeight
        ) {
            return 0
        }

        val effectiveScrollbarRange = listHeight - pt - pb - footerHeight
        val scrollbarLength = scrollBarMinSize +
            ((count
                - (bottomAbs - listHeight + pb).toDouble() / lastChild.height
                - (pt - topAbs).toDouble() / firstChild.height) /
                totalItemCount * (effectiveScrollbarRange - scrollBarMinSize) + 0.5F).toInt()
        return scrollbarLength
    }

    /**
     * Thumb position is the first visible index plus the share of its row scrolled out, over all
     * items, scaled to the track less padding, footer and minimum thumb. Example: index 10, top
     * -30 of a 100-tall child, 20 items, height 1000, footer 100, minimum 40: 10.3/20*860+0.5
     * gives 443.
     */
    final override fun computeVerticalScrollOffset(): Int {
        if (super.getChildCount() <= 0) return 0
        val index = super.getFirstVisiblePosition()
        val firstChild = super.getChildAt(0)
        val firstItemTopAbs = firstChild.top
        val pt = super.getPaddingTop()
        val adapter = super.getAdapter()
        val footerHeight = if (adapter is CategoryList) adapter.footerView?.height ?: 0 else 0

        if (index <= 0 && firstItemTopAbs >= pt) return 0

        val effectiveScrollbarRange = super.getHeight() - pt - super.getPaddingBottom() -
            footerHeight - scrollBarMinSize
        val scrollbarOffset = ((index - (firstItemTopAbs - pt).toDouble() / firstChild.height)
            / super.getCount() * effectiveScrollbarRange + 0.5F).toInt()
        return scrollbarOffset
    }

    /**
     * The footer is not removed here, so extent plus offset, both scaled to the smaller track, end
     * above the footer's strip.
     */
    final override fun computeVerticalScrollRange(): Int {
        return super.getHeight() - super.getPaddingTop() - super.getPaddingBottom()
    }

    final override fun dispatchDraw(canvas: Canvas) {
        val saveCount = canvas.saveCount
        try {
            super.dispatchDraw(canvas)
        } catch (t: Throwable) {
            if (ArrayLookup.shouldReport(t, dispatchDrawErrors)) ErrorReporter.report(t)
            // A failed draw can leave extra saves on the canvas; rolling back to the count taken
            // before the call keeps later drawing unaffected, and restoreToCount needs a count of
            // at least 1.
            if (saveCount != canvas.saveCount) {
                canvas.restoreToCount(if (saveCount <= 0) 1 else saveCount)
            }
        }
    }

    final override fun draw(canvas: Canvas) {
        val saveCount = canvas.saveCount
        try {
            super.draw(canvas)
        } catch (t: Throwable) {
            if (ArrayLookup.shouldReport(t, drawErrors)) ErrorReporter.report(t)
            if (saveCount != canvas.saveCount) {
                canvas.restoreToCount(if (saveCount <= 0) 1 else saveCount)
            }
        }
    }

    final override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val saveCount = canvas.saveCount
        return try {
            super.drawChild(canvas, child, drawingTime)
        } catch (t: Throwable) {
            if (ArrayLookup.shouldReport(t, drawChildErrors)) ErrorReporter.report(t)
            if (saveCount != canvas.saveCount) {
                canvas.restoreToCount(if (saveCount <= 0) 1 else saveCount)
            }
            // A child that failed to draw reports false to the caller.
            false
        }
    }

    /**
     * Together with the two overrides below, this keeps the list from scrolling past its ends: max
     * overscroll is forced to 0 and the clamping flags are passed as false.
     */
    override fun getOverScrollMode(): Int = View.OVER_SCROLL_NEVER

    final override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, false, false)
    }

    final override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent)
    }

    override fun setAdapter(adapter: ListAdapter?) {
        if (adapter == null) {
            super.setAdapter(null as ListAdapter?)
        }
        val categoryList = if (adapter is CategoryList) adapter else null
        if (categoryList != null) {
            val h = footerHeight
            // The adapter's height and the footer's layout height both follow footerHeight;
            // missing layout params are created with MATCH_PARENT width.
            categoryList.height = h
            val footerView = categoryList.footerView
            if (footerView != null) {
                val params = footerView.layoutParams
                if (params == null) {
                    footerView.setLayoutParams(AbsListView.LayoutParams(-1, h))
                } else {
                    params.height = h
                    footerView.setLayoutParams(params)
                }
            }
            CategoryList.refreshFooter(categoryList, 0, footerView, 1)
        }
        super.setAdapter(adapter)
    }

    fun setFooterHeight(value: Int) {
        footerHeight = value
        val categoryList = super.getAdapter() as? CategoryList
        if (categoryList != null) {
            categoryList.height = value
            val footerView = categoryList.footerView
            if (footerView != null) {
                val params = footerView.layoutParams
                if (params == null) {
                    footerView.setLayoutParams(AbsListView.LayoutParams(-1, value))
                } else {
                    params.height = value
                    footerView.setLayoutParams(params)
                }
            }
            CategoryList.refreshFooter(categoryList, 0, footerView, 1)
        }
    }

    companion object {
        /**
         * Per-method maps shared by all instances, handed to ArrayLookup.shouldReport to decide
         * whether a caught draw error is reported.
         */
        @JvmField
        val drawErrors = ArrayMap<Any, Any>()
        @JvmField
        val drawChildErrors = ArrayMap<Any, Any>()
        @JvmField
        val dispatchDrawErrors = ArrayMap<Any, Any>()
    }

    init {
        this.scrollBarMinSize = super.getResources().getDimensionPixelSize(Dimen.scroll_bar_min_size)
    }
}
