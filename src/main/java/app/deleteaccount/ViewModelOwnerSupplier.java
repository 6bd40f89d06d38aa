/*
 * Supplies one of two activity objects needed to obtain a view model: kind 0 returns the
 * activity's ViewModelStore, and any other kind returns its default creation extras.
 */
package app.deleteaccount;

import activities.deleteAccount.DeleteAccountActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelOwnerSupplier implements Function0 {

    public final int kind;
    public final DeleteAccountActivity activity;

    public ViewModelOwnerSupplier(DeleteAccountActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The value is fetched from the activity on every call and never cached here.
        switch (kind) {
            case 0: {
                return activity.getViewModelStore();
            }
            default: {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }


}
