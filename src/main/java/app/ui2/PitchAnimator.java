package app.ui2;

import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

/** TextFieldKt2's keyboard action (the SBP amount field's Done): the field gives up the focus. */
public final class PitchAnimator implements KeyboardActionHandler {
    public final FocusManager focusManager;

    public PitchAnimator(FocusManager focusManager) {
        this.focusManager = focusManager;
    }

    public final void onKeyboardAction(Function0 performDefaultAction) {
        FocusManager.a(focusManager);
    }
}
