/*
 * A separate OrderListAdapter type whose constructor forwards all nine arguments unchanged; it
 * adds no fields or overrides.
 */
package app.ui;

import activities.BaseDriverActivity;

import java.util.ArrayList;

public final class TerminalsListModel extends OrderListAdapter {
    public TerminalsListModel(BaseDriverActivity activity, ItemCallbacks callbacks, ArrayList items, boolean showAmounts, int headerMode, float densityScale, boolean showHeaderAmount, boolean showFirstItemAtTop, boolean compactMode) {
        super(activity, callbacks, items, showAmounts, headerMode, densityScale, showHeaderAmount, showFirstItemAtTop, compactMode);
    }
}
