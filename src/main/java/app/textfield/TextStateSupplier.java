/*
 * Supplies the current content of a text field state on demand, returning the c_3 field of
 * state.c() whatever mode holds.
 */
package app.textfield;

import androidx.compose.foundation.text.input.TextFieldState;

import kotlin.jvm.functions.Function0;

public final class TextStateSupplier implements Function0 {
    public final int mode;
    public final TextFieldState state;

    public TextStateSupplier(TextFieldState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return state.c().c_3;
            default:
                return state.c().c_3;
        }
    }
}
