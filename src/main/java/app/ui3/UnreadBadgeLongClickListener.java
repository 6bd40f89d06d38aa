/*
 * Long-press handler that shows a popup below the pressed view. It picks the singular string only
 * when the badge text is exactly "1", and the plural for anything else such as "2". It always
 * consumes the event.
 */
package app.ui3;

import activities.MainActivity;

import android.view.View;
import android.widget.TextView;

import app.res.ids.StringRes;

public final class UnreadBadgeLongClickListener implements View.OnLongClickListener {

    public final MainActivity activity;
    public final TextView badgeView;

    public UnreadBadgeLongClickListener(MainActivity activity, TextView badgeView) {
        this.activity = activity;
        this.badgeView = badgeView;
    }

    @Override
    public final boolean onLongClick(View view) {
        int text = "1".contentEquals(this.badgeView.getText()) ? StringRes.UnreadMessage : StringRes.UnreadMessages;
        this.activity.showPopupBelow(text, view);
        return true;
    }
}
