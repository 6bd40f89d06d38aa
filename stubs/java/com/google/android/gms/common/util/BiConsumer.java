// Stand-in for Google Play services' BiConsumer: only the members the app's code uses.
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
