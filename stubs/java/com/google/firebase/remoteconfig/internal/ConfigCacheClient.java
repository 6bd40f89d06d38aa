// Stand-in for Firebase's ConfigCacheClient (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal;

public class ConfigCacheClient {

    public static Object a(com.google.firebase.remoteconfig.internal.ConfigCacheClient a0, boolean a1, com.google.firebase.remoteconfig.internal.ConfigContainer a2, Void a3) {
        return null;
    }

    public static Object b(com.google.firebase.remoteconfig.internal.ConfigCacheClient a0, com.google.firebase.remoteconfig.internal.ConfigContainer a1) {
        return null;
    }
}
