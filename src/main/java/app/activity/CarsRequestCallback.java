/*
 * Handles a server reply for the cars screen: it always sets the activity result to OK, and then
 * either refreshes the car list or saves the returned config. When notifyOnChange is set and a
 * response exists, a non-null car array is filtered and stored with the edit mode reset to NONE,
 * and a null array makes the view model start loading. Every other reply saves the config through
 * TelemetryCollector and resets only the edit mode. Each state change uses the compare-and-set
 * retry loop and then saves uiStateFlow under CAR_UI_STATE_TAG.
 */
package app.activity;

import activities.cars.CarsActivity;

import android.app.Activity;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.PendingRequest;

import app.model2.CarInfo;
import app.model2.CarsResponse;

import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;

import java.util.ArrayList;

public class CarsRequestCallback extends PendingRequest {
    public final CarsActivity activity;

    public CarsRequestCallback(CarsActivity carsActivity) {
        // Passes CarsResponse.class and true to PendingRequest; onResult then casts each result to
        // that class.
        super(carsActivity, CarsResponse.class, true);
        this.activity = carsActivity;
    }

    @Override
    public void onResult(Object result, ConfigData configData) {
        // A null result passes the cast and reaches handleResult as null. configData must not be
        // null, because handleResult reads notifyOnChange before anything else.
        handleResult((CarsResponse) result, configData);
    }

    public void handleResult(CarsResponse carsResponse, ConfigData configData) {
        CarsActivity carsActivity = this.activity;
        // RESULT_OK is set on every reply before any branch, including replies
        // that take the configData path.
        carsActivity.setResult(Activity.RESULT_OK);
        // A null response with notifyOnChange set goes to the config-saving path below, not to
        // startLoading.
        if (configData.notifyOnChange && carsResponse != null) {
            CarInfo[] carInfoArr = carsResponse.cars;
            if (carInfoArr != null) {
                // Keep only cars that have both an id and a name.
                ArrayList list = new ArrayList<>();
                // For cars [{id "1", name "A"}, {id "", name "B"}, null], only the first is kept.
                // An array in which every entry is dropped still replaces the list with an empty
                // one.
                for (CarInfo carInfo : carInfoArr) {
                    if (carInfo != null) {
                        String carId = carInfo.id;
                        if (carId != null && carId.length() != 0) {
                            String carName = carInfo.getName();
                            if (carName != null && carName.length() != 0) {
                                list.add(carInfo);
                            }
                        }
                    }
                }
                CarsViewModel viewModel = carsActivity.getViewModel();
                MutableStateFlow<CarsUiState> uiStateStore = viewModel.uiStateStore;
                CarsUiState value;
                // Only this copy passes a list, and it passes 26 where the other copies pass 27.
                while (!uiStateStore.compareAndSet(value = uiStateStore.getValue(),
                        CarsUiState.copy(value, ExtensionsKt.toPersistentList(list), false, EditMode.NONE, null, 0, 26))) {}
                viewModel.savedState.set("CAR_UI_STATE_TAG", viewModel.uiStateFlow.getValue());
                return;
            }
            carsActivity.getViewModel().startLoading();
            return;
        }
        TelemetryCollector.saveConfig(this.context, configData);
        CarsViewModel viewModel = carsActivity.getViewModel();
        MutableStateFlow<CarsUiState> uiStateStore = viewModel.uiStateStore;
        CarsUiState value;
        while (!uiStateStore.compareAndSet(value = uiStateStore.getValue(),
                CarsUiState.copy(value, null, false, EditMode.NONE, null, 0, 27))) {}
        viewModel.savedState.set("CAR_UI_STATE_TAG", viewModel.uiStateFlow.getValue());
    }
}
