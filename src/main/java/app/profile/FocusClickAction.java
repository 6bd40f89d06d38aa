/*
 * Click callback that runs the wrapped action and then passes the focus manager to FocusManager.a.
 */
package app.profile;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusClickAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final FocusManager focusManager;

    public FocusClickAction(Function0 action, FocusManager focusManager, int variant) {
        this.variant = variant;
        this.action = action;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same two calls in the same order, so variant does not change the
        // outcome, and the action always runs before the focus call.
        switch (variant) {
            case 0:
                {
                    action.invoke();
                    FocusManager.a(focusManager);
                    return Unit.INSTANCE;
                }
            default:
                {
                    action.invoke();
                    FocusManager.a(focusManager);
                    return Unit.INSTANCE;
                }
        }
    }
}
