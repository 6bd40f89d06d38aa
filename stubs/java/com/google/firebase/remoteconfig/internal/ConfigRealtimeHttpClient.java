// Stand-in for Firebase's ConfigRealtimeHttpClient (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal;

public class ConfigRealtimeHttpClient {

    public static Object b(com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient a0, com.google.android.gms.tasks.Task a1, com.google.android.gms.tasks.Task a2, com.google.android.gms.tasks.Task a3) {
        return null;
    }
    public static Object a(com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient a0, com.google.android.gms.tasks.Task a1, com.google.android.gms.tasks.Task a2) {
        return null;
    }
}
