/*
 * Runs one of two car actions when a dialog button is pressed, chosen by kind when the listener is
 * built: kind 0 asks the server to delete the car, and any other kind asks it to make the car
 * active. Both paths first switch the edit mode in the view model's UI state with a
 * compare-and-set retry loop, save the resulting state, and disable the activity's controls. Each
 * path then builds its query in the shared TelemetryCollector.regionBuilder and sends it. Delete
 * replies go to CarsRequestCallback, and set-active replies go to CarsLoadCallback.
 */
package app.activity;

import activities.cars.CarsActivity;

import android.content.DialogInterface;
import android.net.Uri;

import app.App;
import app.AppState;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.tasks.ApiClient;
import app.tasks.QueryParams;
import app.tasks.TelemetryCollector;

import java.util.ArrayList;

public final class CarActionClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the delete branch; every other value, including negatives, selects the set-active
     * branch.
     */
    public final int kind;
    public final CarsActivity activity;
    public final String carId;

    public CarActionClickListener(CarsActivity carsActivity, String carId, int kind) {
        this.kind = kind;
        this.activity = carsActivity;
        this.carId = carId;
    }

    /**
     * The button index which is not read, so every button of the dialog triggers the same action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        String carId = this.carId;
        CarsActivity carsActivity = this.activity;
        switch (kind) {
            case 0:
                {
                    int defaultInt = CarsActivity.DEFAULT_INT;
                    CarsViewModel viewModel = carsActivity.getViewModel();
                    MutableStateFlow<CarsUiState> uiStateStore = viewModel.uiStateStore;
                    // The copy is rebuilt from a fresh read on each pass, and the loop ends only
                    // once compareAndSet returns true.
                    CarsUiState value;
                    while (!uiStateStore.compareAndSet(value = uiStateStore.getValue(),
                            CarsUiState.copy(value, null, false, EditMode.DELETING, null, 0, 27))) {}
                    // Runs only after the loop has succeeded, and stores the value of uiStateFlow,
                    // a field separate from the store just written, under CAR_UI_STATE_TAG.
                    viewModel.savedState.set("CAR_UI_STATE_TAG", viewModel.uiStateFlow.getValue());
                    carsActivity.disableControls();
                    ApiClient request = new CarsRequestCallback(carsActivity);
                    StringBuilder query = TelemetryCollector.regionBuilder;
                    // regionBuilder is a static builder shared with other code, so it is cleared
                    // first; otherwise text from an earlier query would lead this one. The result
                    // is copied out with toString before send.
                    query.setLength(0);
                    QueryParams.appendEncodedParam("id", carId, query);
                    request.send(1, "delete_car2", query.toString());
                    return;
                }
            default:
                {
                    int defaultInt = CarsActivity.DEFAULT_INT;
                    CarsViewModel viewModel = carsActivity.getViewModel();
                    MutableStateFlow<CarsUiState> uiStateStore = viewModel.uiStateStore;
                    CarsUiState value;
                    while (!uiStateStore.compareAndSet(value = uiStateStore.getValue(),
                            CarsUiState.copy(value, null, false, EditMode.SELECTING, null, 0, 27))) {}
                    viewModel.savedState.set("CAR_UI_STATE_TAG", viewModel.uiStateFlow.getValue());
                    carsActivity.disableControls();
                    // The same list instance is given both to the callback and to appendOrders
                    // below.
                    ArrayList pendingRequests = AppState.buildPendingRequests();
                    ApiClient request = new CarsLoadCallback(carsActivity, pendingRequests);
                    String orderId = App.currentOrderId;
                    int orderVersion = App.orderVersion;
                    String serviceStatus = carsActivity.requestSource();
                    StringBuilder query = TelemetryCollector.regionBuilder;
                    query.setLength(0);
                    QueryParams.appendEncodedParam("id", carId, query);
                    query.append("&order_id=");
                    // For order id "A B" with version 3 this appends
                    // "&order_id=A%20B&order_ver=3". With no order id, both keys are sent empty,
                    // because the version check also tests orderId.
                    if (orderId != null) {
                        query.append(Uri.encode(orderId));
                    }
                    query.append("&order_ver=");
                    if (orderId != null) {
                        query.append(orderVersion);
                    }
                    // The service status is appended verbatim, with no separator and no encoding,
                    // so any "&" it needs must already be in the string.
                    if (serviceStatus != null && serviceStatus.length() != 0) {
                        query.append(serviceStatus);
                    }
                    // appendOrders is called after every fixed key, so whatever it writes ends the
                    // query.
                    request.appendOrders(query, 0, pendingRequests);
                    request.send(1, "set_active_car2", query.toString());
                    return;
                }
        }
    }
}
