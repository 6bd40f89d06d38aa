// Stand-in for Firebase's CrashlyticsNativeComponentDeferredProxy (a plain stand-in: nothing is sent, no push arrives): only the members the app's code uses.
package com.google.firebase.crashlytics.internal;

public class CrashlyticsNativeComponentDeferredProxy {
}
