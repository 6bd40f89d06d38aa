package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's ProvidableCompositionLocal (runtime); {@code b} is provides(value).
 */
public abstract class ProvidableCompositionLocal<T> extends CompositionLocal<T> {
    ProvidableCompositionLocal(Function0<T> defaultFactory) {
        super(defaultFactory);
    }

    public final ProvidedValue<T> b(T value) {
        return new ProvidedValue<>(this, value);
    }

    public final ProvidedValue<T> provides(T value) {
        return b(value);
    }
}
