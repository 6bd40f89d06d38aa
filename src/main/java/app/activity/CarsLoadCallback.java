/*
 * Handles the response to a car-list request. passThrough reports the response status to
 * TelemetryCollector and returns the response as is. handleResult then either calls the activity's
 * finishAndNotify or starts the order action for the returned status. It also replaces the view
 * model's car list with the returned cars that have an id and a name, and saves the new UI state
 * so CarsViewModel can restore it.
 */
package app.activity;

import activities.cars.CarsActivity;

import app.App;
import app.model2.CarInfo;
import app.model2.CarsResponse;
import app.model2.OrderInfo;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

import kotlinx.collections.immutable.ExtensionsKt;

import java.util.ArrayList;

public final class CarsLoadCallback extends CarsRequestCallback {
    public final CarsActivity activity;
    /** The requests still pending when this one was sent (passed on with the order it answers). */
    public final java.util.List orders;

    public CarsLoadCallback (CarsActivity activity, java.util.List orders) {
        super(activity);
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public final Object passThrough(Object object) {
        CarsResponse carsResponse = (CarsResponse)object;
        TelemetryCollector.updateEntryChecksums(carsResponse.status);
        return carsResponse;

    }

    @Override
    public final void onResult(Object data, ConfigData config) {
        handleResult((CarsResponse)data, config);
    }

    @Override
    public final void handleResult(CarsResponse data, ConfigData config) {
        super.handleResult(data, config);


        // config is read before data is tested, so config must not be null. When either check
        // fails, nothing else runs: the retry count and the car list stay untouched.
        if(!config.notifyOnChange || data == null) {
            this.activity.finishAndNotify();
            return;
        }

        App.retryCount = 0;
        OrderInfo orderInfo = data.status;
        if (orderInfo != null) {
            this.activity.startOrderAction(orderInfo, config, this.orders, true, 1);
        } else {
            this.activity.finishAndNotify();
        }

        // This runs even right after finishAndNotify for a missing status, and a null array leaves
        // the UI state as it was. Example: cars [A(id "1", name "X"), B(id "", name "Y"), null]
        // keep only A.
        CarInfo[] cars = data.cars;
        if (cars != null) {
            ArrayList filtered = new ArrayList();
            // keep only cars that have both an id and a name
            for (CarInfo car : cars) {
                if (car != null) {
                    String id = car.id;
                    if ((id != null && id.length() != 0)) {
                        String name = car.getName();
                        if ((name != null && name.length() != 0)) {
                            filtered.add(car);
                        }
                    }
                }
            }

            CarsViewModel vm = this.activity.getViewModel();
            // Compare-and-set loop: it re-reads the state and retries until no concurrent writer
            // changed it in between, so no other update is lost; the filtered list replaces the
            // old one.
            for (; ; ) {
                CarsUiState oldValue = vm.uiStateStore.getValue();
                CarsUiState oldState = oldValue;
                // Atomic Update
                if (vm.uiStateStore.compareAndSet(oldValue, CarsUiState.copy(oldState, ExtensionsKt.toPersistentList(filtered), false, EditMode.NONE, null, 0, 26))) {
                    break;
                }
            }
            vm.savedState.set("CAR_UI_STATE_TAG", vm.uiStateFlow.getValue());
        }
    }
}
