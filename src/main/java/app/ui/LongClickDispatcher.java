/*
 * Long-click listener whose target and action depend on kind: 0 shows a quick-message popup below
 * the view for a ChatRoomController, 1 forwards the view to a PreferenceListAdapter's item
 * listener, and any other shows a toast on a BaseActivity. Every branch returns true, so the long
 * click is always consumed.
 */
package app.ui;

import activities.BaseActivity;
import activities.BaseDriverActivity;

import android.view.View;

import app.util2.ToastUtils;
import app.res.ids.StringRes;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                ChatRoomController chatRoom = (ChatRoomController) target;
                // A null view gets no popup, but the click is still consumed.
                if (view != null) {
                    ((BaseDriverActivity) chatRoom.getActivity()).showPopupBelow(StringRes.QuickMessage, view);
                }
                return true;
            }
            case 1: {
                // The adapter's itemListener is cast to ItemClickListener2, and any other type
                // there throws.
                PreferenceListAdapter adapter = (PreferenceListAdapter) target;
                ((ItemClickListener2) adapter.itemListener).onItemLongClick(view);
                return true;
            }
            default:
                ToastUtils.showToastRes((BaseActivity) target, StringRes.NextManeuvers, false);
                return true;
        }
    }
}
