/*
 * Vertical scroll view with the same guarded drawing and disabled over-scroll as the horizontal
 * variant, but open for extension. Its draw, drawChild, dispatchDraw and over-scroll overrides are
 * final, so subclasses can add layout and scroll behaviour while these rules stay fixed; only
 * getOverScrollMode can still be overridden. After a caught failure the canvas is restored to its
 * recorded save count, but never below 1.
 */
package util

import android.content.Context
import android.graphics.Canvas
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import app.util2.ErrorReporter
import app.model2.ArrayLookup

open class NoOverScrollScrollView(context: Context, attrs: AttributeSet?)
    : ScrollView(context, attrs) {
    companion object {
        /**
         * These companion maps, one per draw hook, are shared by all instances and subclasses.
         * Each is passed to ArrayLookup.shouldReport to decide whether ErrorReporter is called.
         */
        private val drawExceptions = ArrayMap<Any, Any>()
        private val drawChildExceptions = ArrayMap<Any, Any>()
        private val dispatchDrawExceptions = ArrayMap<Any, Any>()
    }

    final override fun dispatchDraw(canvas: Canvas) {
        val pos = canvas.saveCount
        try {
            super.dispatchDraw(canvas)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, dispatchDrawExceptions))
                ErrorReporter.report(e)
            // Rebalance the canvas save stack left open by the failed draw
            if (canvas.saveCount!=pos)
                canvas.restoreToCount(if (pos>0) pos else 1)
        }
    }

    final override fun draw(canvas: Canvas) {
        val count = canvas.saveCount
        try {
            super.draw(canvas)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, drawExceptions))
                ErrorReporter.report(e)
            if (canvas.saveCount!=count)
                canvas.restoreToCount(if (count>0) count else 1)
        }
    }

    final override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val count = canvas.saveCount
        try {
            return super.drawChild(canvas, child, drawingTime)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, drawChildExceptions))
                ErrorReporter.report(e)
            if (canvas.saveCount!=count)
                canvas.restoreToCount(if (count>0) count else 1)
        }
        return false
    }

    final override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Clamp flags are always passed as false, so the base class never sees this scroll
        // position as clamped.
        super.onOverScrolled(scrollX, scrollY, false, false)
    }

    final override fun overScrollBy(dx: Int, dy: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        // Both maximum over-scroll distances are replaced by 0, so a scroll delta stops exactly at
        // the content range.
        return super.overScrollBy(dx, dy, scrollX, scrollY,
                scrollRangeX, scrollRangeY, 0, 0, isTouchEvent)
    }

    override fun getOverScrollMode(): Int = View.OVER_SCROLL_NEVER
}
