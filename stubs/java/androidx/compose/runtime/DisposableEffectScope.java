package androidx.compose.runtime;

/** Stand-in for Compose's DisposableEffectScope (runtime): the receiver of a DisposableEffect. */
public final class DisposableEffectScope {
}
