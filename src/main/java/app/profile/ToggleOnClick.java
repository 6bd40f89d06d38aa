/*
 * Click callback that, only when enabled, flips the shared expanded flag and then passes the focus
 * manager to FocusManager.a; when disabled, it does nothing.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleOnClick implements Function0 {
    public final Function0 onToggle;
    public final boolean enabled;
    public final FocusManager focusManager;
    public final MutableState expandedState;

    public ToggleOnClick(Function0 onToggle, boolean enabled, FocusManager focusManager, MutableState expandedState) {
        this.onToggle = onToggle;
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        if (enabled) {
            MutableState expandedState = this.expandedState;
            // The state must hold a non-null Boolean; true becomes false and false becomes true.
            expandedState.setValue(!(Boolean) expandedState.getValue());
            FocusManager.a(focusManager);
        }
        return Unit.INSTANCE;
    }
}
