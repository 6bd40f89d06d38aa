// Stand-in for Google's datatransport Transformer: only the members the app's code uses.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    // apply, under the name the app's implementers give it
    U apply_2(T input);
}
