package androidx.compose.foundation.text;

// Plain stand-in: members as its callers use them.
/**
 * Stand-in for the dispose handler Compose's tapPressTextFieldModifier registers (foundation): it holds the pressed
 * interaction state; nothing is pressed here, so disposing has nothing to cancel.
 */
public final class TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1
        implements androidx.compose.runtime.DisposableEffectResult {
    public final androidx.compose.runtime.MutableState a;

    public TextFieldPressGestureFilterKt$tapPressTextFieldModifier$lambda$0$1$0$$inlined$onDispose$1(
            androidx.compose.runtime.MutableState state) {
        this.a = state;
    }

    @Override
    public void dispose() {
    }
}
