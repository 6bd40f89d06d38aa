// Stand-in for Firebase's ConfigFetchHandler (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }

    public static Object b(Object a0, com.google.firebase.remoteconfig.internal.ConfigContainer a1) {
        return null;
    }

    public static Object e(com.google.firebase.remoteconfig.internal.ConfigFetchHandler a0, long a1, java.util.HashMap a2, com.google.android.gms.tasks.Task a3) {
        return null;
    }
    public static Object c(com.google.firebase.remoteconfig.internal.ConfigFetchHandler a0, java.util.Date a1, com.google.android.gms.tasks.Task a2) {
        return null;
    }

    public static Object d(com.google.firebase.remoteconfig.internal.ConfigFetchHandler a0, java.util.HashMap a1, com.google.android.gms.tasks.Task a2) {
        return null;
    }
}
