// Stand-in for Google Play services / Play Core's WorkInitializer (a plain stand-in): only the members the app's code uses.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {

    public static void b(com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer a0) {
    }
}
