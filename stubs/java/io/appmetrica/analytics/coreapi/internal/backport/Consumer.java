// Stand-in for AppMetrica's Consumer: only the members the app's code uses.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface Consumer<T> {
    void consume(T value);
}
