/*
 * Wraps the add-car activity in an immutable holder that composable code remembers and passes down
 * to the screen content.
 */
package app.addcar;

import activities.inputCar.AddInputCar.AddCarActivity;

public final class ActivityHolder {
    public final AddCarActivity activity;

    public ActivityHolder(AddCarActivity addCarActivity) {
        this.activity = addCarActivity;
    }
}
