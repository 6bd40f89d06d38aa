/*
 * A vertical ScrollView that pages through the holder's items, one itemHeight per page. Both fling
 * and touch release round the offset to a page boundary and pass it to scrollToPage, which clamps
 * and smooth-scrolls. The flung flag ties the two paths within one touch event.
 */
package app.res;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import app.defaults.Ranges;
import kotlin.math.MathKt;

public final class SnapScrollView extends ScrollView {
    public final IndoorSelectorHolder pager;
    private boolean flung;

    public SnapScrollView(IndoorSelectorHolder indoorSelectorHolder, Context context) {
        super(context);
        this.pager = indoorSelectorHolder;
    }

    // Snaps to the page nearest the current position, moved on by the fling velocity.
    @Override
    public final void fling(int i) {
        IndoorSelectorHolder indoorSelectorHolder = this.pager;
        int i2 = indoorSelectorHolder.itemHeight;
        if (getChildCount() == 0) {
            return;
        }
        flung = true;
        // Adds one page per 1000 of velocity, rounded: itemHeight 100, scrollY 240, velocity 1600
        // gives 2 + (50+240)/100 = 4, clamped to the last index; super.fling is not called.
        scrollToPage(Ranges.clamp(MathKt.roundToInt(i / 1000.0f) + ((i2 / 2) + getScrollY()) / i2, 0, indoorSelectorHolder.items.size() - 1) * i2);
    }

    public final void scrollToPage(int i) {
        View view = getChildAt(0);
        // The largest offset is child height minus view height, floored at 0 when the child is
        // shorter.
        int height = view.getHeight() - getHeight();
        if (height < 0) {
            height = 0;
        }
        smoothScrollTo(0, Ranges.clamp(i, 0, height));
    }

    // Snaps to the nearest page once the touch is released or cancelled, unless a fling already snapped.
    @Override
    public final boolean onTouchEvent(MotionEvent obj) {
        flung = false;
        boolean i = super.onTouchEvent(obj);
        if ((obj.getAction() == 1 || obj.getAction() == 3) && !flung) {
            float f = getScrollY();
            IndoorSelectorHolder indoorSelectorHolder = this.pager;
            int i2 = indoorSelectorHolder.itemHeight;
            scrollToPage(MathKt.roundToInt(f / i2) * i2);
        }
        return i;
    }
}
