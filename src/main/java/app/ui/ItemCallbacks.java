/*
 * Callback contract for hosts of fare items: clearing, receiving a result with an
 * OrderListAdapter, and showing a single Fare.
 */
package app.ui;

import app.model2.Fare;

public interface ItemCallbacks extends ActivityHost {
    void clear();
    void onResult(int i, OrderListAdapter adapter);
    void showItem(Fare fare);
}
