/*
 * Supplies one of two values from a CarsActivity on each invoke, chosen by the kind fixed at
 * construction: kind 0 yields its ViewModelStore, and any other kind yields its default view-model
 * creation extras.
 */
package app.activity;

import activities.cars.CarsActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider implements Function0 {
    public final int kind;
    public final CarsActivity $this_viewModels;

    public ActivityStoreProvider(CarsActivity componentActivity, int kind) {
        this.kind = kind;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return this.$this_viewModels.getDefaultViewModelCreationExtras();
        }
        return this.$this_viewModels.getViewModelStore();
    }
}
