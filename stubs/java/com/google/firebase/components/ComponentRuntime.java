// Stand-in for Firebase's ComponentRuntime (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.components;

public class ComponentRuntime {
    public static class Builder {
    }
}
