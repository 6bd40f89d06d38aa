package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's CompositionLocal (runtime): a value looked up by the composer along the
 * providers around the caller, or made by the default factory where nobody provides it.
 */
public abstract class CompositionLocal<T> {
    final Function0<T> defaultFactory;

    CompositionLocal(Function0<T> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    T defaultValue() {
        return defaultFactory == null ? null : defaultFactory.invoke();
    }
}
