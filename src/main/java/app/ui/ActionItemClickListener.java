/*
 * Action bar item for AdListActivity that shows a plus icon with the create-advertisement title. A
 * click arrives through onViewClicked, overridden from ClickActionObserver, and opens the add-ad
 * screen of the activity.
 */
package app.ui;

import activities.AdListActivity;

import android.view.View;

import com.markupartist.android.widget.ActionBar;
import app.res.ids.StringRes;
import app.util2.ClickActionObserver;

import app.res.ids.DrawableResources;

public final class ActionItemClickListener extends ClickActionObserver implements ActionBar.Action {
    public final AdListActivity activity;

    public ActionItemClickListener(AdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getIconResId() {
        return DrawableResources.action_plus;
    }
    @Override
    public final int getTitleResId() {
        return StringRes.nd_CreateAdvertisement;
    }

    @Override
    public final void onViewClicked(View view) {
        this.activity.openAddAd();
    }
}
