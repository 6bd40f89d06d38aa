/*
 * Supplies the phones activity's view model store for kind 0 and its default view model creation
 * extras for any other kind, each as the result of invoke.
 */
package app.phones;

import activities.phones.PhonesActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource implements Function0 {
    public final int kind;
    public final PhonesActivity activity;

    public ViewModelSource(PhonesActivity phonesActivity, int kind) {
        this.kind = kind;
        this.activity = phonesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
