/*
 * Handles a keyboard action by calling FocusManager.a with the stored focusManager; the
 * performDefaultAction passed in is never invoked.
 */
package app.ui2;

import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusKeyboardActionHandler implements KeyboardActionHandler {
    public final FocusManager focusManager;

    public FocusKeyboardActionHandler(FocusManager focusManager) {
        this.focusManager = focusManager;
    }

    public void onKeyboardAction(Function0<Unit> performDefaultAction) {
        FocusManager.a(focusManager);
    }
}
