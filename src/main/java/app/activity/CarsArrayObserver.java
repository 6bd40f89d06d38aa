/*
 * Handles a pending request whose result is a CarInfo array. onResult wraps the cars, their config
 * and the view model's deleteEvents flow in a BackgroundTask2, then launches it in the activity's
 * lifecycle coroutine scope.
 */
package app.activity;

import activities.cars.CarsActivity;

import kotlinx.coroutines.flow.MutableSharedFlow;
import app.model2.CarInfo;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.ui.PendingRequest;

import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;

public final class CarsArrayObserver extends PendingRequest {

    public final CarsActivity activity;

    public CarsArrayObserver(CarsActivity activity) {
        super(activity, CarInfo[].class, true);
        this.activity = activity;
    }

    @Override
    public final void onResult(Object data, ConfigData config) {
        CarInfo[] cars = (CarInfo[])data;
        MutableSharedFlow actionFlow = this.activity.getViewModel().deleteEvents;
        BackgroundTask2 ui = new BackgroundTask2(actionFlow, cars, config, null, 7);
        // The lifecycle-bound scope cancels the launched task when the activity is destroyed.
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(this.activity.getLifecycle()), null, null, ui, 3);
    }
}
