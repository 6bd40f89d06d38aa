// Stand-in for Firebase's ConfigGetParameterHandler (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal;

public class ConfigGetParameterHandler {
    /** Tells a listener a parameter's value was read; nothing is logged here. */
    public static void a(com.google.android.gms.common.util.BiConsumer listener, String key, ConfigContainer container) {
    }
}
