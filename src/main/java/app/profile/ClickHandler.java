/*
 * Click callback for an expandable field. When enabled, it runs the primary action. Otherwise, an
 * expandable field flips its shared expanded flag and hands the focus manager to FocusManager.a.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements Function0 {
    public final boolean enabled;
    public final Function0 onPrimary;
    public final boolean expandable;
    public final FocusManager focusManager;
    public final MutableState expandedState;

    public ClickHandler(boolean enabled, Function0 onPrimary, boolean expandable, FocusManager focusManager,
            MutableState expandedState) {
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.expandable = expandable;
        this.focusManager = focusManager;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        // enabled takes priority: an enabled handler never toggles expansion, even when expandable
        // is true.
        if (enabled) {
            onPrimary.invoke();
        } else if (expandable) {
            MutableState expandedState = this.expandedState;
            // The stored value must be a non-null Boolean, since unboxing null throws; for
            // example, false becomes true.
            expandedState.setValue(!(Boolean) expandedState.getValue());
            FocusManager.a(focusManager);
        }
        return Unit.INSTANCE;
    }
}
