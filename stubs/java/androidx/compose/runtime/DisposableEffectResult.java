package androidx.compose.runtime;

/** Stand-in for Compose's DisposableEffectResult (runtime): what a DisposableEffect undoes on leaving. */
public interface DisposableEffectResult {
    void dispose();
}
