package app.ui;

import activities.BaseActivity;

import android.view.View;

import com.markupartist.android.widget.ActionBar;

/**
 * A click and performAction do the same thing: both pass the press to the activity's back-press
 * dispatcher. Its title is 0 (none); its icon is the one passed in.
 */
public final class BackPressClickHandler implements ActionBar.Action, android.view.View.OnClickListener {

    public final BaseActivity activity;
    public final int requestCode;

    public BackPressClickHandler(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getIconResId() {
        return this.requestCode;
    }

    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public final void performAction(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
