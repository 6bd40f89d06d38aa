/*
 * Base activity that meets ItemCallbacks with final empty methods, so subclasses ignore these
 * callbacks and cannot override them.
 */
package app.ui;

import activities.BaseDriverActivity;
import app.model2.Fare;

public abstract class NoOpCallbacksActivity extends BaseDriverActivity implements ItemCallbacks {

    @Override
    public final void onResult(int i, OrderListAdapter orderListAdapter) {

    }

    @Override
    public final void clear() {

    }

    @Override
    public final void showItem(Fare fare) {

    }
}
