/*
 * Handles the CarsResponse that comes back from an add-car request. When the ConfigData asks for
 * notification and a response exists, it sets RESULT_OK, attaching any returned cars under the
 * "result" extra, then either reports success with a toast and finishes the activity or reports
 * failure and leaves it open. Otherwise it saves the configuration through TelemetryCollector and
 * still sets RESULT_OK.
 */
package app.addcar;

import activities.inputCar.AddInputCar.AddCarActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import app.model2.CarInfo;
import app.model2.CarsResponse;
import app.res.ids.StringRes;
import app.tasks.ConfigData;
import app.tasks.TelemetryCollector;
import app.ui.PendingRequest;
import app.util2.ToastUtils;

public final class AddCarResultHandler extends PendingRequest<CarsResponse> {
    public final AddCarActivity activity;

    public AddCarResultHandler(AddCarActivity addCarActivity) {
        super(addCarActivity, CarsResponse.class, true);
        this.activity = addCarActivity;
    }

    @Override
    public final void onResult(CarsResponse carsResponse, ConfigData configData) {
        AddCarActivity addCarActivity = this.activity;
        // A null response, or notifyOnChange being false, skips all reporting and falls through to
        // the save path at the end.
        if (configData.notifyOnChange && carsResponse != null) {
            CarInfo[] carInfoArr = carsResponse.cars;
            if (carInfoArr == null) {
                addCarActivity.setResult(Activity.RESULT_OK);
            } else {
                Intent intent = new Intent();
                // The cars go into the result intent as a Parcelable array, so the calling screen
                // can read back the cars that were added.
                intent.putExtra("result", (Parcelable[]) carInfoArr);
                addCarActivity.setResult(Activity.RESULT_OK, intent);
            }
            String message = carsResponse.message;
            // Any positive success count counts as success; a non-empty server message replaces
            // the default CarAdded text.
            if (carsResponse.success > 0) {
                if (message == null || message.length() == 0) {
                    ToastUtils.showToastRes(addCarActivity, StringRes.CarAdded, false);
                } else {
                    ToastUtils.showToastText(addCarActivity, message, false);
                }
                addCarActivity.finish();
                return;
            }
            // On failure the activity stays open: a non-empty message is shown through the
            // activity itself, otherwise a CanNotAddCar toast appears.
            if (message != null && message.length() != 0) {
                addCarActivity.showMessage(message);
                return;
            } else {
                ToastUtils.showToastRes(addCarActivity, StringRes.CanNotAddCar, false);
                return;
            }
        }
        TelemetryCollector.saveConfig(this.context, configData);
        addCarActivity.setResult(Activity.RESULT_OK);
    }
}
