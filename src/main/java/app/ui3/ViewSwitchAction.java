/*
 * Action-bar action that swaps views on click. It sets App.switchEnabled to the value fixed at
 * construction, hides the clicked view and shows nextView. getIconResId returns actionId and
 * getTitleResId returns groupId.
 */
package app.ui3;

import android.view.View;

import app.App;

import com.markupartist.android.widget.ActionBar;

import app.util2.ClickActionObserver;

public final class ViewSwitchAction extends ClickActionObserver implements ActionBar.Action {

    public final int actionId;
    public final boolean enabledOnSwitch;
    /**
     * Mutable and may be null. If it is unset when a click arrives, only the hiding happens.
     */
    public View nextView;
    public final int groupId;

    public ViewSwitchAction(int id, int group, boolean enabledOnSwitch) {
        this.actionId = id;
        this.enabledOnSwitch = enabledOnSwitch;
        this.groupId = group;
    }

    @Override
    public final int getTitleResId() {
        return this.groupId;
    }

    @Override
    public final void onViewClicked(View view) {
        App.switchEnabled = this.enabledOnSwitch;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View next = this.nextView;
        if (next != null) {
            next.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getIconResId() {
        return this.actionId;
    }
}
