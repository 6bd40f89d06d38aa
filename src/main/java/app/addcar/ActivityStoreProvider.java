/*
 * Supplies one of two values from the add-car activity on demand, chosen by the mode fixed at
 * construction.
 */
package app.addcar;

import activities.inputCar.AddInputCar.AddCarActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider implements Function0<Object> {
    public final AddCarActivity activity;
    public final int mode;

    public ActivityStoreProvider(AddCarActivity addCarActivity, int mode) {
        this.mode = mode;
        this.activity = addCarActivity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 yields the activity's ViewModelStore; any other mode yields its default creation
        // extras, so a caller needing both uses two instances.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
