/*
 * Selects tab 0 of an XTabLayout unless it is already selected. A layout with no tabs, where
 * getTabAt(0) returns null, is left unchanged.
 */
package app.ui3;

import com.google.android.material.tabs.XTabLayout;

public final class SelectFirstTabRunnable implements Runnable {

    public final XTabLayout tabLayout;

    public SelectFirstTabRunnable(XTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void run() {
        XTabLayout tabLayout = this.tabLayout;
        if (tabLayout.getSelectedTabPosition() != 0) {
            XTabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }
}
