// Stand-in for Google Play services / Play Core's Uploader (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {

    public static void i(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader a0, com.google.android.datatransport.runtime.TransportContext a1, int a2, Runnable a3) {
    }

    public static Object g(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader a0, com.google.android.datatransport.runtime.TransportContext a1, long a2) {
        return null;
    }
    public static Object e(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader a0, Iterable a1) {
        return null;
    }

    public static Object h(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader a0, java.util.HashMap a1) {
        return null;
    }
}
