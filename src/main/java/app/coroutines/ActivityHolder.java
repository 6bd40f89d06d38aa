/*
 * Holds a final reference to a RegisterInputCarActivity so composable content and function
 * references can reach that activity through one object.
 */
package app.coroutines;

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;

public final class ActivityHolder {
	public final RegisterInputCarActivity activity;

	public ActivityHolder(RegisterInputCarActivity activity) {
		this.activity = activity;
	}
}
