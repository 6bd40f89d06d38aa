package app.ui2;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts a search bar of ButtonComponents with the arguments of its last pass when its scope
 * recomposes; bit 1 is added to changed. Kind 0: the search bar (ButtonComponents.b).
 */
public final class SearchBarRecompose implements Function2 {
    public final TextFieldState textFieldState;
    public final Function0 triggerUnlockBiometric;
    public final Function0 launchBiometricPrompt;
    public final String searchHint;
    public final FocusRequester focusRequester;
    public final int changed;
    public final int kind;

    public SearchBarRecompose(TextFieldState textFieldState, Function0 triggerUnlockBiometric, Function0 launchBiometricPrompt, String searchHint, FocusRequester focusRequester, int changed, int kind) {
        this.textFieldState = textFieldState;
        this.triggerUnlockBiometric = triggerUnlockBiometric;
        this.launchBiometricPrompt = launchBiometricPrompt;
        this.searchHint = searchHint;
        this.focusRequester = focusRequester;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ButtonComponents.b(this.textFieldState, this.triggerUnlockBiometric, this.launchBiometricPrompt, this.searchHint, this.focusRequester, (Composer) composer, RecomposeScopeImplKt.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
