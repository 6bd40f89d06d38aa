// Stand-in for Firebase's ComponentDiscovery (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.components;

public class ComponentDiscovery {

    public static Object a(String a0) {
        return null;
    }
}
