/*
 * Horizontal scroll view that disables over-scrolling and stops drawing failures from propagating.
 * Each of the three draw hooks records the canvas save count and calls the base class inside a
 * try. On any Throwable it calls ErrorReporter only when ArrayLookup.shouldReport approves the
 * error against that hook's map, then restores the canvas to the recorded count. The over-scroll
 * overrides set the allowed distance to zero, clear the clamp flags and report the mode as never.
 */
package util

import android.content.Context
import android.graphics.Canvas
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import app.util2.ErrorReporter
import app.model2.ArrayLookup

class NoOverScrollHorizontalScrollView(context: Context, attrs: AttributeSet?)
    : HorizontalScrollView(context, attrs) {
    companion object {
        /**
         * These maps live in the companion object, so every instance shares each one. Each draw
         * hook passes only its own map to shouldReport.
         */
        private val drawExceptions = ArrayMap<Any, Any>()
        private val drawChildExceptions = ArrayMap<Any, Any>()
        private val dispatchDrawExceptions = ArrayMap<Any, Any>()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val pos = canvas.saveCount
        try {
            super.dispatchDraw(canvas)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, dispatchDrawExceptions))
                ErrorReporter.report(e)
            // Rebalance the canvas save stack left open by the failed draw
            if (pos != canvas.saveCount)
                // restoreToCount rejects counts below 1, so a recorded count of 0 or less falls
                // back to 1.
                canvas.restoreToCount(if (pos > 0) pos else 1)
        }
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.saveCount
        try {
            super.draw(canvas)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, drawExceptions))
                ErrorReporter.report(e)
            if (count != canvas.saveCount)
                canvas.restoreToCount(if (count > 0) count else 1)
        }
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val count = canvas.saveCount
        try {
            return super.drawChild(canvas, child, drawingTime)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, drawChildExceptions))
                ErrorReporter.report(e)
            if (count != canvas.saveCount)
                canvas.restoreToCount(if (count > 0) count else 1)
        }
        // This line is reached only after a caught failure; false reports that no invalidate was
        // issued for this child.
        return false
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, false, false)
    }

    override fun overScrollBy(dx: Int, dy: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        return super.overScrollBy(dx, dy, scrollX, scrollY,
                scrollRangeX, scrollRangeY, 0, 0, isTouchEvent)
    }

    override fun getOverScrollMode(): Int = View.OVER_SCROLL_NEVER
}
