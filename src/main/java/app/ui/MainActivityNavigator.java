/*
 * A main-screen controller that, on each status result, clears the activity's trip state before
 * passing the response to the base handler. It reports missing info when the second value of the
 * build-info pair is null.
 */
package app.ui;

import activities.MainActivity;

import app.model2.StatusResponse;
import app.tasks.ConfigData;
import app.AppState;

public final class MainActivityNavigator extends BaseMainController {

    public final MainActivity activity25;

    public MainActivityNavigator(MainActivity host) {
        super(host);
        this.activity25 = host;
    }

    @Override
    public final void onResult(Object result, ConfigData data) {
        StatusResponse loadResult = (StatusResponse) result;
        MainActivity a = activity25;
        a.resetTripState();
        super.handleResponse(loadResult, data);
    }

    @Override
    public final boolean hasNoInfo() {
        String c = (String) AppState.buildInfoHolder().getSecond();
        return c == null;
    }
}
