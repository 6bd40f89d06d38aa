/*
 * Menu entry labelled UnreadMessage when unreadView shows exactly "1" and UnreadMessages
 * otherwise, including before unreadView is set. Clicking it has the owning activity check for
 * pending messages.
 */
package app.ui;

import activities.BaseActivity;

import android.view.View;
import android.widget.TextView;

import app.util2.ClickActionObserver;
import menu.LabelProvider;
import app.res.ids.StringRes;

public final class UnreadBadge extends ClickActionObserver implements LabelProvider {
    public final BaseActivity owner;
    public TextView unreadView;

    public UnreadBadge(BaseActivity baseActivity) {
        super();
        this.owner = baseActivity;
    }

    @Override
    public final int getLabelResource() {
        TextView textView = this.unreadView;
        return (textView == null || !"1".contentEquals(textView.getText())) ? StringRes.UnreadMessages : StringRes.UnreadMessage;
    }

    @Override
    public final void onViewClicked(View view) {
        this.owner.checkPendingMessages();
    }
}
