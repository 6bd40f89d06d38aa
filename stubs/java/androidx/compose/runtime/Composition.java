package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's Composition (runtime). */
public interface Composition {
    void setContent(Function2 content);

    void dispose();

    boolean isDisposed();
}
