/*
 * Runs one of two actions on the captured activity, picked by the kind given at construction. Kind
 * 0 passes the activity to ComponentActivity.o0, and any other kind calls invalidateOptionsMenu on
 * it.
 */
package app.backnav;

import androidx.activity.ComponentActivity;

public final class ActivityInvalidator implements Runnable {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityInvalidator(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind2 = this.kind;
        ComponentActivity activity2 = this.activity;
        switch (kind2) {
            case 0:
                ComponentActivity.o0(activity2);
                return;
            default:
                int i = ComponentActivity.t;
                activity2.invalidateOptionsMenu();
                return;
        }
    }
}
