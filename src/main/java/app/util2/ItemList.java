/*
 * Grid view that never scrolls past its edges, keeps throwables from its drawing steps from
 * propagating, and computes its own scrollbar position and size. A throwable from each drawing
 * step is checked against that step's shared map before it is reported, and the canvas is returned
 * to its prior save count. The scrollbar metrics use extraSpace as a minimum thumb length: it is
 * added to the extent and removed from the track that the offset is scaled over, while the range
 * is the padded height.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import app.model2.ArrayLookup;

public abstract class ItemList extends GridView {

    /**
     * Each map is shared by every instance and is passed to ArrayLookup.shouldReport for one
     * drawing step.
     */
    public static final ArrayMap dispatchIgnored = new ArrayMap<>();

    public static final ArrayMap drawChildIgnored = new ArrayMap<>();

    public static final ArrayMap drawIgnored = new ArrayMap<>();

    // Extra size added to the scroll thumb extent and taken from the scroll track
    public static Integer extraSpace;

    public ItemList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getOverScrollMode() {
        // No edge effect is shown at either end.
        return View.OVER_SCROLL_NEVER;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Both clamp flags are passed as false whatever the input.
        super.onOverScrolled(scrollX, scrollY, false, false);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                      int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                      boolean isTouchEvent) {
        // Zero overscroll distances keep scrolling inside the content range, matching the fixed
        // OVER_SCROLL_NEVER mode.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent);
    }

    // --- drawing overrides that catch throwables, report some of them and restore the canvas save count ---

    @Override
    public final void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        try {
            super.dispatchDraw(canvas);
        } catch (Throwable t) {
            if (ArrayLookup.shouldReport(t, dispatchIgnored)) {
                ErrorReporter.report(t);
            }
            // A throw can leave saves unbalanced, so the canvas is restored to its count from
            // before the call. The count is raised to at least 1 because restoreToCount rejects
            // values below 1.
            if (saveCount != canvas.getSaveCount()) {
                if (saveCount <= 0) {
                    saveCount = 1;
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        try {
            super.draw(canvas);
        } catch (Throwable t) {
            if (ArrayLookup.shouldReport(t, drawIgnored)) {
                ErrorReporter.report(t);
            }
            if (saveCount != canvas.getSaveCount()) {
                if (saveCount <= 0) {
                    saveCount = 1;
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int saveCount = canvas.getSaveCount();
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Throwable t) {
            if (ArrayLookup.shouldReport(t, drawChildIgnored)) {
                ErrorReporter.report(t);
            }
            if (saveCount != canvas.getSaveCount()) {
                if (saveCount <= 0) {
                    saveCount = 1;
                }
                canvas.restoreToCount(saveCount);
            }
            // Returning false after a failure reports that the child requested no further
            // invalidation.
            return false;
        }
    }

    // --- scroll metric computations (final) ---

    @Override
    public final int computeVerticalScrollOffset() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return 0;
        }
        int firstVisible = getFirstVisiblePosition();
        View firstChild = getChildAt(0);
        int childTop = firstChild.getTop();
        int paddingTop = getPaddingTop();

        // Offset = (items scrolled past, including the hidden part of the first child) / item
        // count * (padded height - extraSpace). Example: first visible 10, first child 20 px above
        // the top padding and 100 px tall, 100 items and a 500 px track give (10 + 0.2) / 100 *
        // 500 + 0.5, truncated to 51.
        if (firstVisible > 0 || childTop < paddingTop) {
            // offset by fraction of partial first child
            return (int) (((double) firstVisible - (double) ((double) (childTop - paddingTop) / (double) firstChild.getHeight()))
                    / getCount()
                    * (getHeight() - paddingTop - getPaddingBottom() - extraSpace)
                    + 0.5);
        }
        return 0;
    }

    @Override
    public final int computeVerticalScrollExtent() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return 0;
        }
        View firstChild = getChildAt(0);
        int lastIndex = childCount - 1;
        View lastChild = lastIndex > 0 ? getChildAt(lastIndex) : firstChild;

        int childTop = firstChild.getTop();
        int childBottom = lastChild.getBottom();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int height = getHeight();

        // When every item fits without clipping, the extent is 0.
        if (getFirstVisiblePosition() > 0
                || childTop < paddingTop
                || getLastVisiblePosition() != getCount() - 1
                || childBottom > height - paddingBottom) {
            int extra = extraSpace;
            int usableHeight = height - paddingTop - paddingBottom - extra;
            // Visible items are the child count minus the hidden fractions of the first and last
            // child. Example: 10 children, 50 of 100 px cut at both top and bottom, 100 items,
            // padded height 1000 and extraSpace 40 give (10 - 0.5 - 0.5) / 100 * 960 = 86.4.
            // Adding 0.5 and truncating gives 86, and adding 40 gives 126.
            return extra + (int) ((childCount
                    - (double) ((double) (paddingTop - childTop) / (double) firstChild.getHeight())
                    - (double) ((double) (childBottom - height + paddingBottom) / (double) lastChild.getHeight()))
                    / getCount()
                    * usableHeight
                    + 0.5);
        }
        return 0;
    }

    @Override
    public final int computeVerticalScrollRange() {
        // The range excludes nothing for extraSpace, while offset and extent share the height left
        // after it, so at the bottom offset plus extent equals this range.
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
