/*
 * Action-bar action for MainActivity whose icon id is the stored itemId and whose title id is 0.
 * Pressing it toggles the areas drawer.
 */
package app.ui3;

import activities.MainActivity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.markupartist.android.widget.ActionBar;

public final class DrawerToggleAction implements ActionBar.Action {

    public final MainActivity activity;
    public final int itemId;

    public DrawerToggleAction(MainActivity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getIconResId() {
        return this.itemId;
    }

    @Override
    public final void performAction(View view) {
        OrdersViewHolder drawerState = this.activity.drawerHolder;
        // Nothing happens while the activity has no drawer holder or its drawerLockState is
        // nonzero.
        if (drawerState != null && this.activity.drawerLockState == 0) {
            ViewGroup container = drawerState.areasContainer;
            DrawerLayout drawerLayout = (DrawerLayout) drawerState.drawerView;
            // When DrawerLayout.j(container) is true, the drawer closes with animation and the
            // method returns. Otherwise it opens only if the left edge is LOCK_MODE_UNLOCKED (0).
            if (DrawerLayout.j(container)) {
                drawerLayout.closeDrawer(container, true);
                return;
            }
            if (drawerLayout.getDrawerLockMode(Gravity.LEFT) == 0) {
                drawerLayout.openDrawer(container);
            }
        }
    }
}
