package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's StaticProvidableCompositionLocal (runtime). */
public final class StaticProvidableCompositionLocal<T> extends ProvidableCompositionLocal<T> {
    public StaticProvidableCompositionLocal(Function0<T> defaultFactory) {
        super(defaultFactory);
    }
}
