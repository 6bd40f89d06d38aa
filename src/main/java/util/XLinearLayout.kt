/*
 * Linear layout that contains failures thrown while handling touches, focus changes and layout
 * instead of letting them propagate. The three touch hooks share one pattern. On any Throwable
 * they report it when ArrayLookup.shouldReport allows it against touchIgnores, then push
 * AppState.obtainTouchEvent() through the same base method, discard any second failure and return
 * true in place of the failed result. Window focus failures are always reported.
 */
package util

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import app.util2.ErrorReporter
import app.model2.ArrayLookup
import app.AppState

class XLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        /**
         * Both maps are shared by all instances: touchIgnores serves all three touch hooks and
         * layoutIgnores serves the layout hook.
         */
        private val touchIgnores:ArrayMap<Any, Any> =ArrayMap()
        private val layoutIgnores:ArrayMap<Any, Any> =ArrayMap()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(event)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, touchIgnores))
                ErrorReporter.report(e)
            // Feed a replacement event so the touch state gets reset
            try {
                super.dispatchTouchEvent(AppState.obtainTouchEvent())
            }
            catch (e2: Throwable) {}
            true
        }
    }

    override fun dispatchWindowFocusChanged(hasWindowFocus: Boolean) {
        try {
            super.dispatchWindowFocusChanged(hasWindowFocus)
        }
        catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, touchIgnores))
                ErrorReporter.report(e)
            try {
                super.onInterceptTouchEvent(AppState.obtainTouchEvent())
            }
            catch (e2: Throwable) {}
            true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        }
        catch (e: NullPointerException) {
            if (ArrayLookup.shouldReport(e, layoutIgnores))
                ErrorReporter.report(e)
            // The layout is measured again at exactly its assigned size, so l=0 and r=320 give an
            // EXACTLY 320 width spec. It is then laid out again with changed forced to true.
            onMeasure(MeasureSpec.makeMeasureSpec(r -l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b -t, MeasureSpec.EXACTLY))
            super.onLayout(true, l, t, r, b)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(event)
        }
        catch (e: Throwable) {
            if (ArrayLookup.shouldReport(e, touchIgnores))
                ErrorReporter.report(e)
            try {
                super.onTouchEvent(AppState.obtainTouchEvent())
            }
            catch (e2: Throwable) {}
            true
        }
    }
}
