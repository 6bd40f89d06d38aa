// Stand-in for Firebase's FirebaseRemoteConfig (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    /** Makes the fetched values the active ones: nothing is fetched here, so it succeeds with false (nothing changed). */
    public com.google.android.gms.tasks.Task<Boolean> activate() {
        return com.google.android.gms.tasks.Tasks.forResult(Boolean.FALSE);
    }


    public static Object e(com.google.firebase.remoteconfig.FirebaseRemoteConfig a0, com.google.android.gms.tasks.Task a1, com.google.android.gms.tasks.Task a2, com.google.android.gms.tasks.Task a3) {
        return null;
    }

    public static com.google.android.gms.tasks.Task c(Object a0) {
        return null;
    }

    public static Object a(com.google.firebase.remoteconfig.FirebaseRemoteConfig a0, com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings a1) {
        return null;
    }

    public static Object d(com.google.firebase.remoteconfig.FirebaseRemoteConfig a0, Void a1) {
        return null;
    }

    public static Object b(com.google.firebase.remoteconfig.FirebaseRemoteConfig a0, com.google.android.gms.tasks.Task a1) {
        return null;
    }
}
