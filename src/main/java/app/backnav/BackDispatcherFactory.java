/*
 * Supplies a back-navigation object for one dialog when invoked, chosen by the kind given at
 * construction. Kind 0 creates a DirectNavigationEventInput and registers it through the dialog's
 * getNavigationEventDispatcher().b before returning it. Any other kind returns a new
 * OnBackPressedDispatcher built around a ListenerNotifier of the dialog with code 5. Each call
 * builds a new object.
 */
package app.backnav;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.navigationevent.DirectNavigationEventInput;

import kotlin.jvm.functions.Function0;

import listeners.ListenerNotifier;

public final class BackDispatcherFactory implements Function0 {
    public final int kind;
    public final ComponentDialog dialog;

    public BackDispatcherFactory(ComponentDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int kind2 = this.kind;
        ComponentDialog dialog2 = this.dialog;
        switch (kind2) {
            case 0:
                int i = ComponentDialog.a;
                DirectNavigationEventInput input = new DirectNavigationEventInput();
                dialog2.getNavigationEventDispatcher().b(input);
                return input;
            default:
                int i2 = ComponentDialog.a;
                return new OnBackPressedDispatcher(new ListenerNotifier(dialog2, 5));
        }
    }
}
