/*
 * Scrolls a ScrollView so that a field row's root view comes into view. Rows above the offset line
 * scroll to their top; rows lower down scroll only when their bottom reaches past the viewport
 * plus the offset.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToFieldTask implements Runnable {

    public final FieldRowHolder container;
    public final View anchorView;
    /**
     * This is the threshold, in pixels, that run compares with the row's top and bottom.
     */
    public final int offset;
    public final ScrollView scrollView;


    public ScrollToFieldTask(ScrollView scrollView, View anchor, FieldRowHolder container, int offset) {
        this.scrollView = scrollView;
        anchorView = anchor;
        this.container = container;
        this.offset = offset;
    }

    @Override
    public void run() {
        // The position comes from container.root; anchorView is used only for its height.
        View anchor = container.root;
        // Does nothing while either the row or the scroll view is hidden.
        if (anchor.getVisibility() == View.VISIBLE && scrollView.getVisibility() == View.VISIBLE) {
            int top = anchor.getTop() ;
            int postHalf = offset;
            if(top <=  postHalf) scrollView.smoothScrollTo(0, top);
            else {
                int viewportHeight = scrollView.getHeight();
                int floor = top + anchor.getHeight();
                // Rows whose bottom ends above the viewport height plus offset are left where they
                // are.
                if (floor >= viewportHeight + postHalf) {
                    int maxScroll = floor - (viewportHeight - anchorView.getHeight());
                    // For example, viewport 400 and anchorView height 80 give a target of min(top,
                    // floor - 320).
                    scrollView.smoothScrollTo(0, Math.min(top, maxScroll));
                }
            }
        }
    }
}
