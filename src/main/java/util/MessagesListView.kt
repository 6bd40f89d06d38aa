/*
 * List view that keeps its last visible item at the same distance from the bottom when its height
 * changes. Before laying out, onLayout records the last child's top. Afterwards it compares
 * heights, stores a target position and offset, and hands this Runnable to MainThread.post2; run
 * then applies them with setSelectionFromTop. The view registers itself as its own scroll listener
 * and forwards callbacks to the listener given to setOnScrollListener. It uses onScroll to drop a
 * saved anchor once the list has moved.
 */
package util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import app.util2.FooterListView
import app.util2.MainThread

class MessagesListView (context: Context, attributeSet: AttributeSet?): FooterListView(context, attributeSet), Runnable, AbsListView.OnScrollListener{
    /**
     * Height from the previous layout. It is 0 until the first layout with children, so no restore
     * happens on that pass.
     */
    var lastHeight = 0;
    /**
     * First visible position when the anchor was saved, paired with savedTop; -1 means no anchor,
     * and onScroll sets it once the list moves.
     */
    var savedFirstPosition = -1;
    /**
     * True from posting until run, so further height changes in between only adjust savedOffset.
     */
    var restorePending = false;
    var savedOffset = 0;
    var savedPosition = 0;
    var savedTop = 0;
    var scrollListener: AbsListView.OnScrollListener? = null;

    init{
        // The superclass setter is called directly because the override below only stores the
        // outside listener.
        super.setOnScrollListener(this);
    }

    // Keeps the last visible item in place when the height of the list changes
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val lastHeight = lastHeight;
        val childCount = getChildCount();
        var lastVisiblePosition: Int;
        var lastTop: Int;
        if ((lastHeight <= 0) || (childCount <= 0)) {
            lastVisiblePosition = 0;
            lastTop = 0;
        } else {
            lastVisiblePosition = getLastVisiblePosition();
            // When position 0 or less is the last visible one, lastTop stays 0 and no restore is
            // scheduled.
            if ((lastVisiblePosition <= 0)) {
                lastTop = 0;
            } else {
                val childAt: View? = getChildAt((childCount - 1));
                if (childAt != null) {
                    lastTop = childAt.top;
                } else {
                    lastTop=0;
                    lastVisiblePosition=0;
                }
            }
        }

        super.onLayout(changed, left, top, right, bottom);
        if (childCount > 0) {
            val newHeight = bottom - top;
            val delta = newHeight - lastHeight;
            if (delta != 0) {
                if (restorePending) {
                    this.savedOffset += delta;
                } else if (lastTop > 0) {
                    val firstVisiblePosition:Int = getFirstVisiblePosition();
                    val unchanged: Boolean;
                    val firstChild: View = getChildAt(0)?:return;
                    if ((savedFirstPosition == firstVisiblePosition)) {
                        if ((firstChild.top == savedTop)) {
                            unchanged = true;
                        } else {
                            unchanged = false;
                        }
                    } else {
                        unchanged = false;
                    }
                    // An unmoved first item means the earlier anchor still holds, so the delta is
                    // added to its offset.
                    if (unchanged) {
                        this.savedOffset += delta;
                    } else {
                        this.savedPosition = lastVisiblePosition;
                        // Example: height 1000 to 600 gives delta -400. A last item at top 900
                        // gets offset 500, which keeps it 100 px above the bottom both before and
                        // after.
                        this.savedOffset = lastTop + delta;
                        this.savedFirstPosition = firstVisiblePosition;
                        this.savedTop = firstChild.top;
                    }
                    restorePending = true
                    MainThread.post2(this)
                }
            }
            this.lastHeight = newHeight
        }
    }

    override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val savedFirstPosition = this.savedFirstPosition;
        if(savedFirstPosition>=0) {
            if(savedFirstPosition==firstVisibleItem) {
                val childAt = getChildAt(0);
                // A scroll that changes the first visible item or its top drops the anchor, so the
                // next height change records a fresh one.
                if((childAt!=null) && (childAt.getTop()!=savedTop)) {
                     this.savedFirstPosition=-1;
                }
            } else {
                this.savedFirstPosition=-1;
            }
        }
        this.scrollListener?.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount)
    }

    override fun onScrollStateChanged(absListView: AbsListView?, scrollState: Int) {
        this.scrollListener?.onScrollStateChanged(absListView, scrollState)
    }

    override fun run() {
        restorePending = false;
        setSelectionFromTop(savedPosition, savedOffset)
    }

    override fun setOnScrollListener(onScrollListener:OnScrollListener)  {
        this.scrollListener = onScrollListener;
    }
}
