// Stand-in for Firebase's RemoteConfigComponent (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {

    public Object getDefault() {
        return null;
    }

    public static Object a() {
        return null;
    }
}
