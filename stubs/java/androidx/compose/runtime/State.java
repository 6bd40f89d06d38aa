package androidx.compose.runtime;

/** Stand-in for Compose's State (runtime): a value that a composition reads. */
public interface State<T> {
    T getValue();
}
