/*
 * Receives a ColorItem array result for the add-car activity and hands it, together with its
 * ConfigData, to a background task launched on the activity's lifecycle coroutine scope. The
 * superclass is given the activity, the expected result class and true.
 */
package app.addcar;

import activities.inputCar.AddInputCar.AddCarActivity;

import androidx.lifecycle.LifecycleKt;

import coroutines.CoroutineLauncher;
import app.model2.ColorItem;
import app.tasks.BackgroundTask2;
import app.tasks.ConfigData;
import app.ui.PendingRequest;

public final class AddCarListResultHandler extends PendingRequest<ColorItem[]> {
    public final AddCarActivity activity;

    public AddCarListResultHandler(AddCarActivity addCarActivity) {
        super(addCarActivity, ColorItem[].class, true);
        this.activity = addCarActivity;
    }

    @Override
    public final void onResult(ColorItem[] colorItemArr, ConfigData configData) {
        AddCarActivity addCarActivity = this.activity;
        // The view model is read through viewModel.getValue() when the result arrives, and only
        // its upperBound field is passed to the task along with the items and config.
        CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(addCarActivity.getLifecycle()), null, null, new BackgroundTask2(((AddCarViewModel) addCarActivity.viewModel.getValue()).upperBound, colorItemArr, configData, null, 13), 3);
    }
}
