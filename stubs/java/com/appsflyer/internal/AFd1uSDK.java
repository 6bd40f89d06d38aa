// Stand-in for AppsFlyer's AFd1uSDK (attribution: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.appsflyer.internal;

public class AFd1uSDK {
    /** Reports an SDK error; nothing is sent here. */
    public static void a(AFd1uSDK sdk, Throwable error, String message) {
    }
}
