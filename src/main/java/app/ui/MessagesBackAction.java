/*
 * Action bar item for MessagesActivity that shows a left-chevron icon with no title (title id 0).
 * Performing the action asks the activity to request account confirmation.
 */
package app.ui;

import activities.MessagesActivity;

import android.view.View;

import com.markupartist.android.widget.ActionBar;

import app.res.ids.DrawableResources;

public final class MessagesBackAction implements ActionBar.Action {
    public final MessagesActivity activity;

    public MessagesBackAction(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getIconResId() {
        return DrawableResources.nd_chevron_left;
    }
    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final void performAction(View view) {
        this.activity.requestAccountConfirm();
    }
}
