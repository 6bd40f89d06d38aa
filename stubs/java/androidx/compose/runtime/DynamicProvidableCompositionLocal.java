package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/** Stand-in for Compose's DynamicProvidableCompositionLocal (runtime). */
public final class DynamicProvidableCompositionLocal<T> extends ProvidableCompositionLocal<T> {
    public DynamicProvidableCompositionLocal(Function0<T> defaultFactory) {
        super(defaultFactory);
    }
}
