// Stand-in for AppsFlyer's AFj1rSDK (attribution: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.appsflyer.internal;

public class AFj1rSDK {

    public static void a() {
    }

    public static void f(com.appsflyer.internal.AFj1rSDK a0, android.content.Context a1, Runnable a2, com.appsflyer.internal.AFd1zSDK a3) {
    }

    /** Runs a queued SDK task after its task: here the follow-up runs at once. */
    public static void d(AFj1rSDK sdk, AFi1aSDK task, Runnable next) {
        next.run();
    }
}
