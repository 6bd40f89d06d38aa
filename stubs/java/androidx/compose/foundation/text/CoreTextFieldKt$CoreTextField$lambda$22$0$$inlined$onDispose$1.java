package androidx.compose.foundation.text;

/** Stand-in for the dispose handler Compose's CoreTextField registers (foundation); no input session is kept here. */
public final class CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1
        implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public void dispose() {
    }
}
