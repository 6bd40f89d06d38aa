package androidx.compose.runtime;

/** Stand-in for Compose's ProvidedValue (runtime): a local paired with the value given for it. */
public final class ProvidedValue<T> {
    public final CompositionLocal<T> local;
    public final T value;

    ProvidedValue(CompositionLocal<T> local, T value) {
        this.local = local;
        this.value = value;
    }
}
