// Stand-in for AppsFlyer's AFa1uSDK (attribution: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.appsflyer.internal;

public class AFa1uSDK {
    /** Handles an intent the SDK received; nothing is sent here. */
    public static void c(AFa1uSDK sdk, android.content.Context context, android.content.Intent intent) {
    }
}
