/*
 * Runnable that smoothly scrolls scrollView to its bottom when the content is taller than the
 * viewport and not yet there.
 */
package app.ui;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollToBottom implements Runnable {
    public OrderListAdapter selector;
    public ScrollView scrollView;
    public OrderViewHolder content;
    public LinearLayout layout;
    public CompoundButton[] checkboxes;
    public ViewGroup container;
    public ViewGroup container2;
    public ViewGroup container3;

    @Override
    public final void run() {
        ScrollView sv = this.scrollView;
        // Example: 1200 px of content in an 800 px view gives overflow 400; at scrollY 100 it
        // scrolls to 400, at 400 it does nothing.
        int overflow = sv.getChildAt(0).getHeight() - sv.getHeight();
        if (overflow > 0) {
            int y = sv.getScrollY();
            if (y < overflow) {
                sv.smoothScrollTo(0, overflow);
            }
        }
    }
}
