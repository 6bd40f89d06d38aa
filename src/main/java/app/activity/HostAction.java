/*
 * Acts as a no-argument Kotlin callback bound to an activity holder: action 0 opens AddCarActivity
 * for a result, and every other value finishes the held activity. Both paths return Unit.
 */
package app.activity;

import activities.BaseActivity;
import activities.inputCar.AddInputCar.AddCarActivity;

import app.res.ids.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HostAction implements Function0 {
    public final int action;
    public final ActivityHolder host;

    public HostAction(ActivityHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                {
                    BaseActivity activity = host.activity;
                    // Request code 1 tags the returned result. A false return from the start call
                    // shows the ErrorTryAgain string instead.
                    if (!activity.startActivityForResultClass(AddCarActivity.class, 1)) {
                        activity.showStringResource(StringRes.ErrorTryAgain);
                    }
                    return Unit.INSTANCE;
                }
            default:
                host.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
