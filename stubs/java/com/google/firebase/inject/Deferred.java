// Stand-in for Firebase's Deferred (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.inject;

public class Deferred {
    public static interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
