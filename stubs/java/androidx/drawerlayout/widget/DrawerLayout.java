// Stands in for androidx.drawerlayout.widget.DrawerLayout (drawerlayout, an AAR): the first child is the content,
// children with a left/right layout_gravity are drawers, shown over the content while open. Shortened names as the
// callers use them: c = closeDrawers, j = isDrawerOpen.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static boolean isDrawer(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) return false;
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) child.setVisibility(GONE);
    }

    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(View drawer, boolean animate) {
        drawer.setVisibility(GONE);
    }

    /** closeDrawers. */
    public void c(boolean peekingOnly) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) child.setVisibility(GONE);
        }
    }

    /** getDrawerLockMode: drawers here are never locked. */
    public int getDrawerLockMode(int gravity) {
        return LOCK_MODE_UNLOCKED;
    }

    /** isDrawerOpen. */
    public static boolean j(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }
}
