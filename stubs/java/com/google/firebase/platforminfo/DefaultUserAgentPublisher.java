// Stand-in for Firebase's DefaultUserAgentPublisher (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.platforminfo;

public class DefaultUserAgentPublisher {

    public static Object a(com.google.firebase.components.ComponentContainer a0) {
        return null;
    }
}
