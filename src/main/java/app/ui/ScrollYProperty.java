/*
 * An animation property for a ScrollView's vertical scroll. The first set starts a smooth scroll
 * and records that in scrolling. Every set, including the first, then jumps directly to y with
 * scrollTo.
 */
package app.ui;

import android.util.Property;
import android.widget.ScrollView;

public final class ScrollYProperty extends Property {
    public boolean scrolling;

    @Override
    public final Object get(Object target) {
        return ((ScrollView) target).getScrollY();
    }

    @Override
    public final void set(Object target, Object value) {
        ScrollView scrollView = (ScrollView) target;
        // Any Number is accepted and truncated, so 12.7f becomes 12.
        int y = ((Number) value).intValue();

        if (!scrolling) {
            scrolling = true;
            scrollView.smoothScrollTo(0, y);
        }

        scrollView.scrollTo(0, y);
    }

    public ScrollYProperty(Class type, String name) {
        super(type, name);
    }
}
