/*
 * Dialog list view that caps its measured width, turns off over-scrolling, and shows or hides
 * optional top and bottom overlay views according to the scroll position. It also keeps drawing
 * going when a draw step throws. updateOverlayViews recomputes the overlay state after each
 * layoutChildren pass, onScrollChanged call and onScroll callback. The three draw overrides follow
 * one pattern: a throwable other than NullPointerException is reported when
 * ArrayLookup.shouldReport matches it against that step's exception map. In every case the canvas
 * save count is then brought back to its value before the call.
 */
package util

import android.content.Context
import android.graphics.Canvas
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import androidx.appcompat.R
import androidx.appcompat.app.XAlertController
import app.util2.ErrorReporter
import app.model2.ArrayLookup
import app.res.ids.MaxHeightStyleable as MaxWidthStyleable
class DialogListView(context: Context, attributeSet: AttributeSet?): XAlertController.RecycleListView(context, attributeSet), AbsListView.OnScrollListener {
    companion object {
        /**
         * For each draw step, a caught throwable is reported only when ArrayLookup.shouldReport
         * matches it against that step's map.
         */
        val drawChildExceptions: ArrayMap<Any?, Any?> = ArrayMap();
        val drawExceptions: ArrayMap<Any?, Any?> = ArrayMap();
        val dispatchDrawExceptions = ArrayMap<Any?, Any?>();
    }

    /**
     * Visibility given to an overlay that should not show; init sets INVISIBLE, which keeps the
     * overlay's layout space.
     */
    var hiddenVisibility = 0
    /**
     * Stays 0 when the attribute is absent, which turns off the width cap in onMeasure.
     */
    val maxWidth: Int;
    var bottomView: View? = null
    var topView: View? = null

    init {
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.RecycleListView, 0, 0)
        // Both paddings default to -1 when the attribute is not set, and the TypedArray is
        // recycled right after reading.
        paddingBottomNoButtons = attrs.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1)
        paddingTopNoTitle = attrs.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1)
        attrs.recycle()
        this.hiddenVisibility=View.INVISIBLE;
        val maxWidthAttrs = getContext().obtainStyledAttributes(attributeSet, MaxWidthStyleable.MaxWidth, 0, 0);
        maxWidth = maxWidthAttrs.getDimensionPixelOffset(
            MaxWidthStyleable.MaxWidth_maxWidth,
            0
        );
        maxWidthAttrs.recycle();
    }

    // Shows the top view once the list is scrolled down and the bottom view while more content lies below
    fun updateOverlayViews() {
        // Nothing is updated while the list itself is not VISIBLE, so the overlays keep their last
        // state.
        if ((visibility==View.VISIBLE)) {
            val top = topView;
            // -1 marks the offset as not yet computed. It is computed here when a top view exists,
            // and otherwise only inside the bottom check.
            var verticalScrollOffset=-1;
            if(top!=null) {
                verticalScrollOffset=computeVerticalScrollOffset();
                ErrorReporter.setOverlayVisibility(if (verticalScrollOffset > 0) View.VISIBLE else hiddenVisibility, top);
            }
            val bottom = this.bottomView;
            if(bottom!=null) {
                val computeVerticalScrollExtent = computeVerticalScrollExtent();
                // The bottom view shows while offset plus extent is below the range: with offset
                // 0, extent 400 and range 1000 it shows; at offset 600, 600 + 400 = 1000 and it
                // hides. An extent of 0 always hides it.
                ErrorReporter.setOverlayVisibility((if ((computeVerticalScrollExtent > 0) && (((if (verticalScrollOffset < 0) {
                            computeVerticalScrollOffset();
                        } else {
                            verticalScrollOffset;
                        }) + computeVerticalScrollExtent) < computeVerticalScrollRange())) {
                        View.VISIBLE;
                } else {
                    hiddenVisibility;
                }), bottom);

            }

        }

    }

    override fun dispatchDraw(canvas: Canvas?) {
        // A null canvas makes canvas!! throw before the try block, so that case is not caught.
        val saveCount = canvas!!.getSaveCount();
        try {
            super.dispatchDraw(canvas);
        } catch (throwable: Throwable) {
            // NullPointerException is dropped without a report, and any other throwable is
            // reported only when shouldReport accepts it; neither is rethrown.
            if (throwable is NullPointerException) {} else {
                if (ArrayLookup.shouldReport(throwable, dispatchDrawExceptions)) {
                    ErrorReporter.report(throwable);
                }
            }
            if (saveCount != canvas.getSaveCount()) {
                // A failed draw can leave extra saves on the canvas. Restoring to the earlier
                // count keeps them from affecting later drawing, and raising the count to at least
                // 1 matches the lowest value restoreToCount accepts.
                canvas.restoreToCount(Math.max(saveCount, 1))
            }
        }

    }

    override fun draw(canvas: Canvas?) {
        val saveCount = canvas!!.saveCount;
        try {
            super.draw(canvas);
        } catch (throwable: Throwable) {
            if (throwable is NullPointerException) {
            } else {
                if (ArrayLookup.shouldReport(throwable, drawExceptions)) {
                    ErrorReporter.report(throwable);
                }
            }
            if (saveCount != canvas.saveCount) {
                canvas.restoreToCount(Math.max(saveCount, 1))
            }
        }
    }

    override fun drawChild(canvas: Canvas?, view: View?, drawingTime: Long): Boolean {
        val saveCount = canvas!!.getSaveCount();
        try {
            return super.drawChild(canvas, view, drawingTime);
        } catch (throwable: Throwable) {
            if(throwable is NullPointerException){} else {
                if (ArrayLookup.shouldReport(throwable, drawChildExceptions)) {
                    ErrorReporter.report(throwable);
                }
            }
            if (saveCount != canvas.saveCount) {
                canvas.restoreToCount(Math.max(saveCount, 1))
            }
        }
        // Reached only when the child's draw threw, after the canvas cleanup.
        return false;
    }

    override fun layoutChildren() {
        super.layoutChildren()
        // Overlays are checked again after every layout pass, because changed items alter the
        // scroll range.
        updateOverlayViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val max = maxWidth;
        if (max > 0) {
            // With maxWidth 600: EXACTLY passes through unchanged; AT_MOST 800 becomes AT_MOST 600
            // while AT_MOST 500 stays; an unspecified width is measured freely and measured again
            // at EXACTLY 600 only when it came out wider.
            when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.EXACTLY -> {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
                MeasureSpec.AT_MOST -> {
                    super.onMeasure((if (MeasureSpec.getSize(widthMeasureSpec) > max) {
                        MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                    } else {
                        widthMeasureSpec;
                    }), heightMeasureSpec);
                }
                else -> {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                    if (measuredWidth > max) {
                        super.onMeasure(
                            MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY), heightMeasureSpec
                        )
                    }
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Both clamp flags are forced to false before they reach the superclass.
        super.onOverScrolled(scrollX, scrollY, false, false);
    }

    override fun getOverScrollMode(): Int {
        // Over-scrolling is reported as always off, whatever setOverScrollMode was given.
        return OVER_SCROLL_NEVER;
    }

    override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        updateOverlayViews();
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateOverlayViews()
    }

    override fun onScrollStateChanged(absListView: AbsListView?, scrollState: Int) {
    }

    override fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean): Boolean {
        // Zero maximum over-scroll distances keep the list from moving past its ends.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent)
    }
}
