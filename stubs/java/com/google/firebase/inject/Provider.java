// Stand-in for Firebase's inject Provider: only the members the app's code uses.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
