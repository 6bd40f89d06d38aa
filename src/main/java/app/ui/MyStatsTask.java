/*
 * Runnable for MyStatsActivity with two jobs chosen by $id. Id 0 detaches the adapter from the
 * stats pager if both the views and the pager exist. Any other id starts the stats load, at most
 * once per activity.
 */
package app.ui;

import activities.MyStatsActivity;

import androidx.viewpager.widget.ViewPager;

public final class MyStatsTask implements Runnable {

    public final int $id;
    public final MyStatsActivity activity;

    public MyStatsTask(MyStatsActivity myStatsActivity, int i) {
        this.$id = i;
        this.activity = myStatsActivity;
    }

    @Override
    public final void run() {
        switch (this.$id) {
            case 0:
                StatsTabsController statsTabsController = this.activity.views;
                if (statsTabsController != null) {
                    ViewPager pager = statsTabsController.pager;
                    if (pager != null) {
                        pager.setAdapter(null);
                    }
                    return;
                }
                return;
            default:
                MyStatsActivity myStatsActivity2 = this.activity;
                if (myStatsActivity2.statsLoaded) {
                    return;
                }
                // The flag is set before sending, so every later run returns early even if this
                // send does not complete.
                myStatsActivity2.statsLoaded = true;
                new StatsPagerBinder(myStatsActivity2).send(1, "my_stats", "");
                return;
        }
    }
}
