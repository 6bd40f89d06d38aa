/*
 * Returns on each call either the activity's ViewModelStore, when kind is 0, or its default
 * ViewModel creation extras for any other kind.
 */
package app.coroutines;

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource implements Function0 {
	public final RegisterInputCarActivity activity;
	public final int kind;

	public ViewModelSource(RegisterInputCarActivity activity, int index) {
		this.kind = index;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return this.activity.getViewModelStore();
			default:
				return this.activity.getDefaultViewModelCreationExtras();
		}
	}
}
