// Stand-in for Firebase's RolloutsStateSubscriptionsHandler (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.remoteconfig.internal.rollouts;

public class RolloutsStateSubscriptionsHandler {

    public static void a(com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler a0, com.google.android.gms.tasks.Task a1, com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber a2, com.google.firebase.remoteconfig.internal.ConfigContainer a3) {
    }

    public static void c(com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber a0, com.google.firebase.remoteconfig.interop.rollouts.RolloutsState a1) {
    }

    public static void b(com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber a0, com.google.firebase.remoteconfig.interop.rollouts.RolloutsState a1) {
    }
}
