// Stand-in for Mapbox's bindgen Expected (a value or an error): only the members the app's code calls.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    public interface Action<T> {
        void run(T value);
    }

    public interface Transformer<T, R> {
        R invoke(T value);
    }

    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isError() {
        return error != null;
    }

    public boolean isValue() {
        return error == null;
    }

    public E getError() {
        return error;
    }

    public V getValue() {
        return value;
    }

    public Expected<E, V> onValue(Action<V> action) {
        if (isValue()) action.run(value);
        return this;
    }

    public Expected<E, V> onError(Action<E> action) {
        if (isError()) action.run(error);
        return this;
    }

    public <R> R fold(Transformer<E, R> onError, Transformer<V, R> onValue) {
        return isError() ? onError.invoke(error) : onValue.invoke(value);
    }
}
